/*
 * Loads a rewarded video through the ad SDK with the same cache-first flow as the native loader: a
 * hit either shows the stored ad or, for a preload, only reports success; a miss creates an
 * ATRewardVideoAd whose listener caches it and shows it unless preloading. Showing is a chain:
 * show takes the cached ad and checks it is ready, asks the parameters for an activity through a
 * callback, and showAd then lets the listener veto through canLoad. A veto puts the ad back in the
 * cache instead of showing it. Playback start re-requests on the same object, reusing this
 * listener.
 */
package ads.interstitial;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.common.ad.bean.AdActivityListener;
import com.common.ad.bean.AdRequestParams;

import org.jetbrains.annotations.NotNull;

import ads.callback.AdCallback;
import app.time.Logger;
import cache.AdCacheManager;

public final class RewardVideoLoader {
    /**
     * Static bridge so the anonymous activity callback in show can reach showAd.
     */
    public static final void showAdFor(RewardVideoLoader loader, Activity activity, AdRequestParams adParams, ATRewardVideoAd rewardVideoAd){
        loader.showAd(activity, adParams, rewardVideoAd);
    }

    public void load(final AdRequestParams adParams){
        if(AdCacheManager.INSTANCE.hasCache(adParams)){
            if(!adParams.isCache()){
                Logger.debug("广告加载成功,从cache获取");
                AdCacheManager.INSTANCE.useCache(adParams);
                show(adParams);
            }else {
                AdCallback listener = adParams.getListener();
                if(listener != null){
                    listener.onAdLoaded();
                }
            }
            return;
        }

        // Final so the listener can cache and reload this same object.
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(adParams.getContext(), adParams.getAllianceId());
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Stored before the listener is told, so the show below, which reads only from the
                // cache, finds it.
                AdCacheManager.INSTANCE.saveCache(adParams, rewardVideoAd);
                AdCallback listener = adParams.getListener();
                if(listener != null){
                    listener.onAdLoaded();
                }
                // Skipped for a preload, including the reload started at playback start, which
                // sets the flag first.
                if(!adParams.isCache()){
                    show(adParams);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(@NotNull AdError adError) {
                AdCallback listener = adParams.getListener();
                if(listener != null){
                    // Failure passes false with the SDK error code and stores nothing.
                    listener.onLoadResult(false, adError.getCode());
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(@NotNull ATAdInfo adInfo) {
                // 开始播放时预加载下一条
                if(adParams.isAutoNext()){
                    // This file never clears the flag on the shared parameters, so later loads
                    // with the same object become preloads.
                    adParams.setCache(true);
                    rewardVideoAd.load();
                }
                AdCallback listener = adParams.getListener();
                if(listener != null){
                    // Playback start, end and failure are reported through onError with 0, 1 and
                    // -1; start also reports the eCPM through onBidPrice.
                    listener.onError(0);
                }
                AdCallback listener2 = adParams.getListener();
                if(listener2 != null){
                    listener2.onBidPrice(adParams, adInfo.getEcpm());
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(@NotNull ATAdInfo adInfo) {
                AdCallback listener = adParams.getListener();
                if(listener != null){
                    listener.onError(1);
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(@NotNull AdError adError, ATAdInfo info) {
                AdCallback listener = adParams.getListener();
                if(listener != null){
                    listener.onError(-1);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(@NotNull ATAdInfo adInfo) {
                AdCallback listener = adParams.getListener();
                if(listener != null){
                    listener.onAdClick();
                }
            }

            @Override
            public void onRewardedVideoAdClosed(@NotNull ATAdInfo adInfo) {
                AdCallback listener = adParams.getListener();
                if(listener != null){
                    listener.onAdClose();
                }
            }

            @Override
            public void onReward(@NotNull ATAdInfo adInfo) {
            }

        });

        rewardVideoAd.load();

    }

    public final void showAd(Activity activity, AdRequestParams adParams, ATRewardVideoAd rewardVideoAd){
        // A null activity drops the request with no callback and no re-caching.
        if(activity != null){
            AdCallback listener = adParams.getListener();
            // With no listener there is no veto, so the ad is shown.
            boolean addIsResume = true;
            if(listener != null){
                addIsResume = listener.canLoad(adParams);
            }
            if(addIsResume){
                Logger.debug(">>>>ad_show_Reward 3 addIsResume == true");
                rewardVideoAd.show(adParams.getActivity());
            }else {
                // Put back in the cache so a later show can retry with the same ad.
                AdCacheManager.INSTANCE.saveCache(adParams, rewardVideoAd);
                Logger.debug(">>>>ad_show_Reward 3 addIsResume == false");
            }
        }
    }

    public void show(final AdRequestParams adParams){
        Logger.debug( ">>>>ad_show_Reward 1 准备show");
        final Object cached = AdCacheManager.INSTANCE.getCached(adParams);
        if(cached instanceof ATRewardVideoAd){
            // A missing, wrong-type or not-ready entry ends the call silently.
            if(((ATRewardVideoAd) cached).isAdReady()){
                Logger.debug( ">>>>ad_show_Reward 2 isAdReady");
                // The activity arrives through this callback, so the ad is shown only once the
                // parameters supply one.
                adParams.getActivity(new AdActivityListener() {
                    @Override
                    public void onActivity(@NotNull Activity activity) {
                        showAdFor(RewardVideoLoader.this, activity, adParams, (ATRewardVideoAd) cached);
                    }
                });
            }
        }
    }
}
