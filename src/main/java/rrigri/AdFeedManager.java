package rrigri;

import android.app.Activity;
import android.content.Context;

import com.drameria.yee.common.bean.wify.WfConfig;
import com.drameria.yee.common.bean.wify.WfConfigFeedList;
import com.module.cjing.ad.ui.DeskActivity;
import com.module.cjing.ad.ui.JsuoActivity;
import com.module.cjing.ad.ui.SjianActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import adslot.AdSlot;
import app.adtype.AdType;
import wfconfig.WfConfigManager;

/**
 * 广告场景配置: the feed of each ad slot in the server's config (WfConfigManager), the ad type drawn by the feed's
 * rates, the shows per slot and day against the feed's daily number, and the scene pages' launchers.
 */
public final class AdFeedManager {
    public static final AdFeedManager INSTANCE = new AdFeedManager();

    private final Random random = new Random();
    private final Map<String, Integer> showCounts = new HashMap<>();
    private final Map<String, WfConfigFeedList> feeds = new HashMap<>();
    private WfConfig feedsOf;
    private long showDay = -1;

    /** The slot's feed of the current config, or null: no config, no feed for the slot, or its day's shows are done. */
    public synchronized WfConfigFeedList getFeedConfig(Context context, AdSlot slot) {
        WfConfig config = WfConfigManager.INSTANCE.getConfig();
        if (config != feedsOf) {
            feeds.clear();
            feedsOf = config;
        }
        if (config == null || config.getFeedList() == null) {
            return null;
        }
        if (feeds.isEmpty()) {
            for (WfConfigFeedList feed : config.getFeedList()) {
                if (feed != null && feed.getSceneCode() != null && !feeds.containsKey(feed.getSceneCode())) {
                    feeds.put(feed.getSceneCode(), feed);
                }
            }
        }
        WfConfigFeedList feed = feeds.get(slot.getCode());
        if (feed != null && feed.getDayNum() > 0 && showsToday(slot) >= feed.getDayNum()) {
            return null;
        }
        return feed;
    }

    /** Draws the ad type by the feed's rates (percent): reward video, then interstitial, the rest native. */
    public AdType chooseAdType(WfConfigFeedList config) {
        int draw = random.nextInt(100);
        if (draw < config.getEncorageRate()) {
            return AdType.REWARD;
        }
        if (draw < config.getEncorageRate() + config.getScreenRate()) {
            return AdType.CP;
        }
        return AdType.NATIVE;
    }

    public synchronized void recordShow(AdSlot slot) {
        showsToday(slot);
        Integer count = showCounts.get(slot.getCode());
        showCounts.put(slot.getCode(), count == null ? 1 : count + 1);
    }

    private int showsToday(AdSlot slot) {
        long day = System.currentTimeMillis() / 86_400_000L;
        if (day != showDay) {
            showCounts.clear();
            showDay = day;
        }
        Integer count = showCounts.get(slot.getCode());
        return count == null ? 0 : count;
    }

    /** True once a config is held: the ads of a start then load at once instead of waiting for the config request. */
    public boolean hasConfig() {
        return WfConfigManager.INSTANCE.getConfig() != null;
    }

    /** Drops the feeds taken from the config, so the next request reads the config anew. */
    public synchronized void reset() {
        feeds.clear();
        feedsOf = null;
    }

    /** Opens the scene page of the slot through its launcher. */
    public void launchActivity(Activity activity, AdSlot slot, WfConfigFeedList item) {
        switch (slot) {
            case C_ZM:
                DeskActivity.instance.show(activity, item);
                break;
            case C_JS:
                JsuoActivity.instance.show(activity, item);
                break;
            case C_TI:
                SjianActivity.instance.show(activity, item);
                break;
            default:
                break;
        }
    }
}
