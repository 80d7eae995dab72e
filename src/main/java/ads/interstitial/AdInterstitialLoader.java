/*
 * Loads, caches and shows interstitial ads from the interstitial SDK, passing SDK events on to the
 * AdCallback held in the request parameters. loadInterstitial either reuses an entry from
 * AdCacheManager or creates an ATInterstitial, whose listener stores it in the cache once it has
 * loaded. Within this class, showing goes from showCachedAd, which reads the cache and waits for
 * an activity from the parameters, to showWhenResumed. The isCache flag on the parameters decides
 * whether a loaded ad is only stored or also shown.
 */
package ads.interstitial;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.common.ad.bean.AdActivityListener;
import com.common.ad.bean.AdRequestParams;

import ads.callback.AdCallback;

import app.time.Logger;

import kotlin.jvm.internal.Intrinsics;

import cache.AdCacheManager;

public  final  class   AdInterstitialLoader {

    /**
     * Static bridge to showWhenResumed, called from the anonymous AdActivityListener in
     * showCachedAd with the enclosing loader.
     */
    public static final void showInterstitial(AdInterstitialLoader loader, Activity activity, AdRequestParams params,
            ATInterstitial interstitial) {
        loader.showWhenResumed(activity, params, interstitial);
    }

    /**
     * Takes the cached path when AdCacheManager already holds an ad for these parameters, and
     * otherwise starts a fresh SDK load. With a cached ad, isCache false means show it now, while
     * isCache true only reports onAdLoaded and leaves the ad in the cache.
     */
    public  void    loadInterstitial(final AdRequestParams    params) {
        Intrinsics.checkNotNullParameter(params,"params");
        if (AdCacheManager.INSTANCE.hasCache(params)){
            if (!params.isCache()) {
                Logger.d(">>>>cj_ad_广告加载成功,从cache获取");
                AdCacheManager.INSTANCE.useCache(params);
                showCachedAd(params);
            } else {
                AdCallback listener = params.getListener();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }else{
            // The listener below captures both params and this interstitial and reads getListener
            // again on each event, so a listener replaced on params later still receives the
            // events.
            final  ATInterstitial   interstitial = new ATInterstitial(params.getContext(),params.getAllianceId());
            interstitial.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // Saving first lets showCachedAd, called just below, find this instance; with
                    // isCache true the ad stays cached and is not shown.
                    AdCacheManager.INSTANCE.saveCache(params, interstitial);
                    AdCallback listener = params.getListener();
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (!params.isCache()) {
                        showCachedAd(params);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Intrinsics.checkNotNullParameter(adError,"adError");
                    AdCallback listener = params.getListener();
                    if (listener != null) {
                        // On failure the listener gets false together with the SDK error code.
                        listener.onLoadResult(false, adError.getCode());
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    Intrinsics.checkNotNullParameter(atAdInfo,"atAdInfo");
                    AdCallback    listener = params.getListener();
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    Intrinsics.checkNotNullParameter(atAdInfo,"atAdInfo");
                    // Preload the next ad into the cache while this one is shown
                    if (params.isAutoNext()) {
                        // setCache(true) changes the shared params, so this reload, and any later
                        // load with the same object, only caches and reports without showing
                        // unless isCache is reset; because the same interstitial is reloaded, its
                        // completion arrives in onInterstitialAdLoaded again.
                        params.setCache(true);
                        interstitial.load();
                    }
                    AdCallback  listener = params.getListener();
                    if ( listener != null) {
                        // The bid price reported is the eCPM of the ad that was just shown.
                        listener.onBidPrice(params, atAdInfo.getEcpm());
                    }
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    Intrinsics.checkNotNullParameter(atAdInfo,"atAdInfo");
                    AdCallback  listener = params.getListener();
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    Intrinsics.checkNotNullParameter(atAdInfo,"atAdInfo");
                    AdCallback  listener = params.getListener();
                    if (listener != null) {
                        // Video progress is reported through onError with codes 0 for start, 1 for
                        // end (below) and -1 for a video error.
                        listener.onError(0);
                    }
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    Intrinsics.checkNotNullParameter(atAdInfo,"atAdInfo");
                    AdCallback  listener = params.getListener();
                    if (listener != null) {
                        listener.onError(1);
                    }
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Intrinsics.checkNotNullParameter(adError,"adError");
                    AdCallback  listener = params.getListener();
                    if (listener != null) {
                        listener.onError(-1);
                    }
                }
            });
            interstitial.load();
        }


    }

    // Shows the ad if the listener allows it, otherwise puts it back into the cache
    public final void showWhenResumed(Activity activity, AdRequestParams params, ATInterstitial interstitial) {
        // The passed activity is only checked for null, and the ad is shown on the activity from
        // params. With no listener the show goes ahead; when canLoad returns false the ad is saved
        // back so a later showCachedAd can show it.
        if (activity != null) {
            AdCallback listener = params.getListener();
            if ((listener != null ? listener.canLoad(params) : true)) {
                Logger.d(">>>>ad_show_Cp 3 addIsResume == true");
                interstitial.show(params.getActivity());
            } else {
                AdCacheManager.INSTANCE.saveCache(params, interstitial);
                Logger.d(">>>>ad_show_Cp 3 addIsResume == false");
            }
        }
    }
    /**
     * Nothing happens, and no callback fires, when the cache holds no ATInterstitial for these
     * params or it is not ready yet; otherwise the show waits until params supplies an activity
     * through AdActivityListener.
     */
    public void showCachedAd(final AdRequestParams params) {
        Intrinsics.checkNotNullParameter(params,"params");
        final  Object    cached = AdCacheManager.INSTANCE.getCached(params);
        Logger.d(">>>>ad_show_Cp 1 准备show");
        if (cached instanceof ATInterstitial) {
            if (((ATInterstitial) cached).isAdReady()) {
                Logger.d(">>>>ad_show_Cp 2 isAdReady");

                params.getActivity(new AdActivityListener() {
                    @Override
                    public void onActivity(Activity activity) {

                        showInterstitial(AdInterstitialLoader.this,activity,  params, (ATInterstitial) cached);
                    }
                });
            }

        }
    }


}
