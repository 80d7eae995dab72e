/*
 * Event carrying a single arbitrary object as its payload.
 */
package com.module.qnli.tool.notify.event;

import androidx.annotation.Keep;

@Keep
public class WXImgCameraEvent {
    public Object object;

    public WXImgCameraEvent(Object object) {
        this.object = object;
    }
}
