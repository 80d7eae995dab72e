package ads.callback;

import com.common.ad.bean.AdRequestParams;

/**
 * 广告回调: what a slot's caller hears of its ad, from the request to the close.
 */
public interface AdCallback {

    /** Asked before a loaded ad is shown; false keeps the ad in the cache instead. */
    boolean canLoad(AdRequestParams params);

    /** The request ended without an ad: no config or id, or the SDK load failed (then with its code). */
    void onLoadResult(boolean isFinish, String msg);

    /** The ad was shown, with its price. */
    void onBidPrice(AdRequestParams params, double price);

    /** Video state: 0 start, 1 end, -1 error. */
    void onError(int code);

    /** The request is about to start with these params (before the load). */
    void onAdShow(AdRequestParams params);

    void onAdClick();

    void onAdClose();

    void onAdLoaded();
}
