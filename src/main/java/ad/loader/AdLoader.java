/*
 * Turns an ad slot into an ad request. loadAd looks up the slot's feed config through
 * AdFeedManager and passes it to requestAd. requestAd picks an ad type and the id matching that
 * type. When the id is valid, it builds AdRequestParams wrapped by AdListenerWrapper and hands
 * them to AdManager.show. A missing config or an invalid id reports onLoadResult(false, null) to
 * the caller instead. The singleton INSTANCE holds no state.
 */
package ad.loader;

import android.content.Context;

import com.common.ad.bean.AdRequestParams;
import com.drameria.yee.common.bean.wify.WfConfigFeedList;

import ads.callback.AdCallback;

import app.adtype.AdType;

import app.time.Logger;

import adslot.AdSlot;

import slot.AutoNextChecker;

import kotlin.jvm.internal.Intrinsics;

import cache.AdCacheManager;

import manager.AdManager;

import rrigri.AdFeedManager;

public final class AdLoader {
    public static final AdLoader INSTANCE = new AdLoader();

    // 供监听包装类输出日志
    public static final void logEvent(AdLoader loader, String event, WfConfigFeedList config) {
        loader.logAdConfig(event, config);
    }

    /**
     * 处理配置
     *
     * @param context  上下文环境
     * @param type     业务类型
     * @param callback 广告回调
     */
    public final void loadAd(Context context, AdSlot type, AdCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        // A null config means the slot has no feed setup, so the caller gets a failure result and
        // no request is made.
        WfConfigFeedList config = AdFeedManager.INSTANCE.getFeedConfig(context, type);
        if (config != null) {
            requestAd(type, true, config, callback);
        } else {
            if (callback != null) callback.onLoadResult(false, null);
        }

    }

    /**
     * 处理配置
     *
     * @param type       业务类型
     * @param useCache   尝试使用缓存
     * @param configItem 配置的业务类型
     * @param callback   广告回调
     */
    public final void requestAd(AdSlot type, boolean useCache, WfConfigFeedList configItem, AdCallback callback) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(configItem, "configItem");
        configItem.setCpId("");
        // The cached type is consulted only when useCache is true, and loadAd always passes true.
        // When there is no cached type, AdFeedManager chooses one from the config.
        AdType adType = useCache ? AdCacheManager.INSTANCE.getCachedType(configItem) : null;
        if (adType == null) {
            adType = AdFeedManager.INSTANCE.chooseAdType(configItem);
        }

        String adid = null;
        // Type to id: REWARD uses the encourage alliance id. CP uses the cp id if isEffectId
        // accepts it, otherwise the screen alliance id. Every other type uses the default alliance
        // id.
        switch (adType) {
            case REWARD:
                adid = configItem.getEncorageAllianceId();
                break;
            case CP:
                if (configItem.isEffectId(configItem.getCpId())) {
                    adid = configItem.getCpId();
                } else {
                    adid = configItem.getScreenAllianceId();
                }
                break;
            default:
                adid = configItem.getAllianceId();
                break;
        }

        logAdConfig("准备加载广告—— adType=" + adType + " ", configItem);
        // Only an id accepted by isEffectId leads to a request; otherwise the caller is told the
        // load failed.
        if (configItem.isEffectId(adid)) {
            AdRequestParams params = new AdRequestParams(adType, configItem.getSceneCode(), configItem.getAllianceType(), adid);
            if (callback != null) {
                // The caller's own callback receives onAdShow with the built params before the
                // listener is attached and show is called.
                callback.onAdShow(params);
            }

            // The listener must be set before show so that events from AdManager reach the
            // wrapper, which logs them, records exposure and forwards them.
            params.setListener(createListener(type, configItem, callback));
            // The auto-next flag is set only when AutoNextChecker reports it for this slot;
            // otherwise params keep their own default.
            if (AutoNextChecker.instance.isAutoNext(type)) {
                params.setAutoNext(true);
            }
            AdManager.instance.show(params);
        } else {
            logAdConfig("没有有效的广告id" + adid, configItem);
            if (callback != null) callback.onLoadResult(false, null);
        }
    }


    public final void logAdConfig(String event, WfConfigFeedList config) {
        // The log string is built only when logging is enabled, and config must be non-null
        // because its getters are called.
        if (Logger.isEnabled()) {
            Logger.debug(">>>>ad_" + event + "_" + config.getSceneCode() + "_联盟类型=" + config.getAllianceType() + "_默认ID="
                    + config.getAllianceId() + "_激励视频ID=" + config.getEncorageAllianceId() + "_激励视频rate=" + config.getEncorageRate() + "_插屏ID=" + config.getCpId() + "_插屏ID=" + config.getScreenAllianceId() + "_插屏rate=" + config.getScreenRate());
        }
    }

    /**
     * A new wrapper is made for each request; callback may be null.
     */
    public final AdCallback createListener(AdSlot type, WfConfigFeedList configItem, AdCallback callback) {
        return new AdListenerWrapper(callback, configItem, type);
    }
}
