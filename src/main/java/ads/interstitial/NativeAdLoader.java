/*
 * Loads a native ad through the ad SDK, keeps the loaded ATNative in AdCacheManager under the
 * request parameters, and renders it into the container view those parameters carry. The request's
 * cache flag decides the outcome: when it is set, a load only stores the ad and reports success;
 * when it is clear, the ad is also rendered at once. A cache hit skips the network. Rendering can
 * set the flag and re-request on the same ATNative, so the listener created in load fires again
 * and stores the next ad without showing it.
 */
package ads.interstitial;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.common.ad.bean.AdRequestParams;
import com.common.ad.view.AdContainerVieww;

import org.jetbrains.annotations.NotNull;

import ads.callback.AdCallback;
import app.time.Logger;
import cache.AdCacheManager;

public final class NativeAdLoader {
    /**
     * The ATNative most recently created by load; the load callback reads it back through
     * getAtNative rather than capturing the local.
     */
    public ATNative atNative;

    public static final ATNative getAtNative(NativeAdLoader loader) {
        return loader.atNative;
    }

    public void load(final AdRequestParams adParams) {
        if (AdCacheManager.INSTANCE.hasCache(adParams)) {
            // A set cache flag marks a preload, so the stored ad is left in place for a later show
            // and only success is reported.
            if (!adParams.isCache()) {
                Logger.debug("广告加载成功,从cache获取");
                AdCacheManager.INSTANCE.useCache(adParams);
                showFromCache(adParams);
            } else {
                AdCallback listener = adParams.getListener();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
            return;
        }

        ATNative atNative = new ATNative(adParams.getContext(), adParams.getAllianceId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoadFail(@NotNull AdError adError) {
                AdCallback listener = adParams.getListener();
                if (listener != null) {
                    // Failure passes false with the SDK error code and stores nothing, so the next
                    // load with the same parameters requests again.
                    listener.onLoadResult(false, adError.getCode());
                }

            }

            @Override
            public void onNativeAdLoaded() {
                ATNative loaded = getAtNative(NativeAdLoader.this);
                if (loaded != null) {
                    AdCacheManager.INSTANCE.saveCache(adParams, loaded);
                }
                AdCallback listener = adParams.getListener();
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Renders only when the caller did not ask for a preload; on the automatic reload
                // the flag is already true, so this is skipped.
                if (!adParams.isCache()) {
                    showFromCache(adParams);
                }
            }
        });

        // Assigned before makeAdRequest so the callback finds it through the field; if the field
        // were still null there, the ad would be reported loaded but never stored.
        this.atNative = atNative;
        atNative.makeAdRequest();
    }

    public void showFromCache(AdRequestParams adParams) {
        Object data = AdCacheManager.INSTANCE.getCached(adParams);
        // A cache miss, a non-native entry or a missing activity ends here without any callback.
        if (data instanceof ATNative && adParams.getActivity() != null) {
            renderNativeAd(adParams, (ATNative) data);
        }
    }

    public final void renderNativeAd(AdRequestParams adParams, ATNative atNative) {
        // An ad that is not ready is dropped silently and no listener method is called.
        if (!atNative.checkAdStatus().isReady()) {
            return;
        }
        ATNativeAdView adContainerView = null;
        AdContainerVieww mView = adParams.getAtNativeView();
        // Any other view type leaves the container null, and that null is passed on to
        // renderAdContainer and prepare.
        if (mView instanceof ATNativeAdView) {
            adContainerView = (ATNativeAdView) mView;
        }
        NativeAd nativeAd = atNative.getNativeAd();
        // 取出当前广告后预加载下一条
        if (adParams.isAutoNext()) {
            // The flag is set on the shared parameters and this file never clears it, so later
            // loads with the same object take the preload path.
            adParams.setCache(true);
            atNative.makeAdRequest();
        }
        if (nativeAd != null) {
            // Impressions report the eCPM through onBidPrice; video start and end are reported
            // through onError with 0 and 1.
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(@NotNull ATNativeAdView view, @NotNull ATAdInfo atAdInfo) {
                    AdCallback listener = adParams.getListener();
                    if (listener != null) {
                        listener.onBidPrice(adParams, atAdInfo.getEcpm());
                    }
                }

                @Override
                public void onAdClicked(@NotNull ATNativeAdView view, @NotNull ATAdInfo atAdInfo) {
                    AdCallback listener = adParams.getListener();
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdVideoStart(@NotNull ATNativeAdView view) {
                    AdCallback listener = adParams.getListener();
                    if (listener != null) {
                        listener.onError(0);
                    }
                }

                @Override
                public void onAdVideoEnd(@NotNull ATNativeAdView view) {
                    AdCallback listener = adParams.getListener();
                    if (listener != null) {
                        listener.onError(1);
                    }
                }

                @Override
                public void onAdVideoProgress(@NotNull ATNativeAdView view, int progress) {
                    Logger.info("native ad onAdVideoProgress:" + progress);
                }
            });
        }
        if (nativeAd != null) {
            ATNativePrepareInfo nativePrepareInfo = null;
            // Self-rendered ads get an empty prepare info; express ads are first rendered into the
            // container and then prepared with null info.
            if (!nativeAd.isNativeExpress()) {
                nativePrepareInfo = new ATNativePrepareInfo();
            } else {
                nativeAd.renderAdContainer(adContainerView, null);
            }
            nativeAd.prepare(adContainerView, nativePrepareInfo);
        }
    }
}
