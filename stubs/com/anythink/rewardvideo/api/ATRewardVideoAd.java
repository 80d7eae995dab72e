// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry): a rewarded-video placement. load() gets
// the placeholder ad (PlaceholderAd); show() puts it full screen: shown = play start, tapped = click, closed = play
// end, reward and close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.PlaceholderAd;
import com.anythink.core.api.PlaceholderDialog;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, which fetches an ad over the network and can fail for many reasons,
     * this stub reports a load after one main-looper turn and fails only for a blank id.
     */
    public void load() {
        PlaceholderAd.load(placementId, () -> {
            ready = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        }, () -> {
            if (listener != null) listener.onRewardedVideoAdFailed(PlaceholderAd.emptyIdError());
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
        final ATRewardVideoListener l = listener;
        PlaceholderDialog.show(activity, new PlaceholderDialog.Events() {
            @Override
            public void onShow() {
                if (l != null) l.onRewardedVideoAdPlayStart(info);
            }

            @Override
            public void onClick() {
                if (l != null) l.onRewardedVideoAdPlayClicked(info);
            }

            @Override
            public void onClose() {
                if (l != null) {
                    l.onRewardedVideoAdPlayEnd(info);
                    l.onReward(info);
                    l.onRewardedVideoAdClosed(info);
                }
            }
        });
    }
}
