/*
 * Robolectric tests of the ad request path. The first test checks how the config set in
 * WfConfigManager picks a slot's ad type and id, or ends the request with none. The second checks
 * that a failed SDK load of every AdType reaches the caller as a failure. The third checks that a
 * scene preload is cached, the page shows it from the cache, and a report is sent. Each test
 * starts its own server through AdTestEnv, and tearDown stops it.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.common.ad.bean.AdRequestParams;
import com.drameria.yee.common.bean.wify.WfConfig;
import com.drameria.yee.common.bean.wify.WfConfigFeedList;
import com.module.cjing.ad.ui.JsuoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ads.callback.AdCallback;
import adslot.AdSlot;
import app.adtype.AdType;
import app.time.JsonUtils;
import appserver.AppServer;
import cache.AdCacheManager;
import manager.AdManager;
import rrigri.AdFeedManager;
import storage.prefs.PrefKeys;
import storage.prefs.PrefsHelper;
import testenv.AdTestEnv;
import wfconfig.WfConfigManager;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private AppServer server;

    @After
    public void tearDown() {
        // The field is null when a test failed before it could start a server.
        if (server != null) server.stop();
    }

    /** Requests the slot under the config and gives the params the request started with (none: no request). */
    private List<Object> request(String configJson, AdSlot slot) {
        // The config is set directly rather than fetched, so each call replaces the last one and
        // only this call's feeds decide the request.
        WfConfigManager.INSTANCE.setConfig(JsonUtils.fromJson(configJson, WfConfig.class));
        List<Object> events = new ArrayList<>();
        // Recorder appends events in call order, so get(0) is the first event: the AdRequestParams
        // passed to onAdShow, or the end string from onLoadResult.
        AdLoader.INSTANCE.loadAd(RuntimeEnvironment.getApplication(), slot, new Recorder(events));
        return events;
    }

    @Test
    public void adTypeAndIdFollowTheFeed() throws Exception {
        server = AdTestEnv.start(null);
        // The feed's two numbers choose the type. A 100 in the first gives a reward ad with the r_
        // id, a 100 in the second gives an interstitial with the s_ id, and both zero give a
        // native ad with the n_ id.
        AdRequestParams reward = (AdRequestParams) request(AdTestEnv.config(0, AdTestEnv.feed("C_IN_CP", 100, 0, "")), AdSlot.C_IN_CP).get(0);
        assertEquals(AdType.REWARD, reward.getAdType());
        assertEquals("r_C_IN_CP", reward.getAllianceId());

        AdRequestParams cp = (AdRequestParams) request(AdTestEnv.config(0, AdTestEnv.feed("C_IN_CP", 0, 100, "")), AdSlot.C_IN_CP).get(0);
        assertEquals(AdType.CP, cp.getAdType());
        assertEquals("s_C_IN_CP", cp.getAllianceId());

        // The request clears the feed's own interstitial id (cpId), so the screen id is used.
        String withCpId = AdTestEnv.config(0, AdTestEnv.feed("C_IN_CP", 0, 100, "").replace("}", ",\"cpId\":\"cp_own\"}"));
        // The id is still s_C_IN_CP, even though the feed now names its own cp_own id.
        assertEquals("s_C_IN_CP", ((AdRequestParams) request(withCpId, AdSlot.C_IN_CP).get(0)).getAllianceId());

        AdRequestParams nativeAd = (AdRequestParams) request(AdTestEnv.config(0, AdTestEnv.feed("C_IN_NA", 0, 0, "")), AdSlot.C_IN_NA).get(0);
        assertEquals(AdType.NATIVE, nativeAd.getAdType());
        assertEquals("n_C_IN_NA", nativeAd.getAllianceId());

        // No feed for the slot, or no feed list at all: no request, the caller hears the end at once.
        assertEquals("end false null", request(AdTestEnv.config(0, AdTestEnv.feed("C_IN_NA", 0, 0, "")), AdSlot.C_HOME_CP).get(0));
        // A config that holds only a uuid has no feed list at all.
        assertEquals("end false null", request("{\"uuid\":\"u\"}", AdSlot.C_HOME_CP).get(0));
        // A feed without a usable id ends the same way.
        assertEquals("end false null", request(AdTestEnv.config(0, AdTestEnv.feed("C_IN_NA", 0, 0, "").replace("n_C_IN_NA", " ")), AdSlot.C_IN_NA).get(0));
    }

    @Test
    public void aFailedSdkLoadReachesTheCallerAsAFailure() throws Exception {
        server = AdTestEnv.start(null);
        // The same failing request runs once for each AdType, so a new enum value is covered
        // without changing the test.
        for (AdType type : AdType.values()) {
            // The SDK stand-in fails a load without a placement id.
            AdRequestParams params = new AdRequestParams(type, "sdk_fail", "1", "");
            List<Object> events = new ArrayList<>();
            params.setListener(new Recorder(events));
            // This goes straight to AdManager.show, past AdLoader and the config, so only the
            // failure path of the load is exercised.
            AdManager.instance.show(params);
            // Runs the work queued on the main looper, so a posted callback has arrived before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            // Both sides carry the type as a prefix, so a failing assertion names the type that
            // broke. The -1 is the code that the failure reports.
            assertEquals(type + ": end false -1", type + ": " + events.get(0));
        }
    }

    @Test
    public void scenePreloadIsCachedAndThePageShowsItFromTheCache() throws Exception {
        server = AdTestEnv.start(AdTestEnv.config(0, AdTestEnv.feed("C_JS", 0, 100, "")));
        // The same config is served and also set directly, so the feed lookup below sees it
        // without waiting for a fetch.
        WfConfigManager.INSTANCE.setConfig(JsonUtils.fromJson(AdTestEnv.config(0, AdTestEnv.feed("C_JS", 0, 100, "")), WfConfig.class));
        Application app = RuntimeEnvironment.getApplication();
        WfConfigFeedList feed = AdFeedManager.INSTANCE.getFeedConfig(app, AdSlot.C_JS);
        // Turns on the ad setting under which the launcher loads the ad before it starts the page.
        PrefsHelper.putInt(PrefKeys.AD_FLAG, 1);

        // With an ad setting the launcher loads the ad first, into the cache, and opens the page once it is loaded.
        JsuoActivity.instance.show(app, feed);
        // Nothing starts right after show, because the page waits for the load to finish.
        assertNull(shadowOf(app).peekNextStartedActivity());
        AdTestEnv.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JsuoActivity.class.getName(), started.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        // The loaded interstitial sits in the cache under this feed and is not shown yet.
        assertEquals(AdType.CP, AdCacheManager.INSTANCE.getCachedType(feed));

        JsuoActivity page = Robolectric.buildActivity(JsuoActivity.class, started).setup().get();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Showing the ad takes it out of the cache, so the cached type goes back to null.
        assertNull(AdCacheManager.INSTANCE.getCachedType(feed));
        AdTestEnv.findText(ad, "Ad").performClick();
        // Clicking the ad finishes the page. At least one postAdEvent report must then arrive
        // within five seconds.
        assertTrue(page.isFinishing());
        assertFalse(server.awaitReports("postAdEvent", 1, 5000).isEmpty());
    }

    /**
     * Records only onLoadResult and onAdShow. canLoad always allows the load, and every other
     * callback is ignored.
     */
    private static final class Recorder implements AdCallback {
        private final List<Object> events;

        Recorder(List<Object> events) {
            this.events = events;
        }

        @Override
        public boolean canLoad(AdRequestParams params) {
            return true;
        }

        @Override
        public void onLoadResult(boolean isFinish, String msg) {
            events.add("end " + isFinish + " " + msg);
        }

        @Override
        public void onBidPrice(AdRequestParams params, double price) {
        }

        @Override
        public void onError(int code) {
        }

        @Override
        public void onAdShow(AdRequestParams params) {
            events.add(params);
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdLoaded() {
        }
    }
}
