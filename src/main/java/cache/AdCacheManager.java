package cache;

import com.common.ad.bean.AdRequestParams;
import com.common.ad.cache.AdDataCache;
import com.drameria.yee.common.bean.wify.WfConfigFeedList;

import java.util.HashMap;
import java.util.Map;

import app.adtype.AdType;

/**
 * 广告缓存: loaded SDK ads kept per ad position and type until shown, for at most 15 minutes
 * (AdRequestParams.isExpire of the request that loaded them).
 */
public final class AdCacheManager {
    public static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, AdDataCache> caches = new HashMap<>();

    private static String key(String adPosition, AdType adType) {
        return adPosition + "_" + adType;
    }

    private static String key(AdRequestParams params) {
        return key(params.getAdPosition(), params.getAdType());
    }

    /** The cached entry for the key, dropped first when it has expired. */
    private AdDataCache entry(String key) {
        AdDataCache cache = caches.get(key);
        if (cache != null && cache.getAdParams().isExpire()) {
            caches.remove(key);
            return null;
        }
        return cache;
    }

    /** The type of an ad cached for the config's scene, or null: a request then loads that type from the cache. */
    public synchronized AdType getCachedType(WfConfigFeedList config) {
        for (AdType type : AdType.values()) {
            if (entry(key(config.getSceneCode(), type)) != null) {
                return type;
            }
        }
        return null;
    }

    public synchronized boolean hasCache(AdRequestParams params) {
        return entry(key(params)) != null;
    }

    /**
     * Hands the cached ad to a new request: its SDK listener still reports to the request that loaded it, which now
     * passes the events on to the new request's callback.
     */
    public synchronized void useCache(AdRequestParams params) {
        AdDataCache cache = entry(key(params));
        if (cache != null && cache.getAdParams() != params) {
            cache.getAdParams().setListener(params.getListener());
            cache.getAdParams().setAutoNext(params.isAutoNext());
            cache.getAdParams().setCache(params.isCache());
        }
    }

    public synchronized void saveCache(AdRequestParams params, Object adData) {
        AdDataCache cache = new AdDataCache();
        cache.setAdParams(params);
        cache.setAdData(adData);
        caches.put(key(params), cache);
    }

    /** Takes the cached ad out of the cache to be shown (saveCache puts it back when it is not shown). */
    public synchronized Object getCached(AdRequestParams params) {
        AdDataCache cache = entry(key(params));
        if (cache == null) {
            return null;
        }
        caches.remove(key(params));
        return cache.getAdData();
    }
}
