package com.common.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * 广告容器: the layouts' place for a native ad, drawn into by the SDK.
 */
public class AdContainerVieww extends ATNativeAdView {
    public AdContainerVieww(Context context) {
        super(context);
    }

    public AdContainerVieww(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
