// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry): a native placement. makeAdRequest() gets
// one placeholder NativeAd (PlaceholderAd), held until getNativeAd() takes it.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.PlaceholderAd;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        PlaceholderAd.load(placementId, () -> {
            nativeAd = new NativeAd();
            if (listener != null) listener.onNativeAdLoaded();
        }, () -> {
            if (listener != null) listener.onNativeAdLoadFail(PlaceholderAd.emptyIdError());
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(nativeAd != null);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
