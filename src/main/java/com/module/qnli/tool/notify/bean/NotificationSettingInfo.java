/*
 * One settings row; selected is true when the package is in CleanSettings' disabled set.
 */
package com.module.qnli.tool.notify.bean;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NotificationSettingInfo implements Serializable {
    public String appName = "";
    public String pkg = "";
    public boolean selected;
    public Bitmap icon;
}
