// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry): an interstitial placement. load() gets the
// placeholder ad (PlaceholderAd); show() puts it full screen and reports show, click and close to the listener.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.PlaceholderAd;
import com.anythink.core.api.PlaceholderDialog;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.load(placementId, () -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        }, () -> {
            if (listener != null) listener.onInterstitialAdLoadFail(PlaceholderAd.emptyIdError());
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(0);
        final ATInterstitialListener l = listener;
        PlaceholderDialog.show(activity, new PlaceholderDialog.Events() {
            @Override
            public void onShow() {
                if (l != null) l.onInterstitialAdShow(info);
            }

            @Override
            public void onClick() {
                if (l != null) l.onInterstitialAdClicked(info);
            }

            @Override
            public void onClose() {
                if (l != null) l.onInterstitialAdClose(info);
            }
        });
    }
}
