/*
 * Routes an ad request to a loader chosen by its ad type, creating a new loader on every call.
 */
package manager;

import com.common.ad.bean.AdRequestParams;

import ads.interstitial.AdInterstitialLoader;
import ads.interstitial.NativeAdLoader;
import ads.interstitial.RewardVideoLoader;

/**
 * 广告分发: hands a request to the loader of its ad type.
 */
public final class AdManager {
    public static final AdManager instance = new AdManager();

    public void show(AdRequestParams params) {
        switch (params.getAdType()) {
            case REWARD:
                new RewardVideoLoader().load(params);
                break;
            case CP:
                new AdInterstitialLoader().loadInterstitial(params);
                break;
            // Every type other than REWARD and CP is loaded as a native ad.
            default:
                new NativeAdLoader().load(params);
                break;
        }
    }
}
