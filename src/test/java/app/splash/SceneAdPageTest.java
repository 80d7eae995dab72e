/*
 * Robolectric tests of the desktop scene page. The config arrives through SplashViewModel from the
 * test server, and the page is opened with the C_ZM feed. The page must then show its ad dialog,
 * send one exposure report with the slot and id, and finish when the ad is closed. A second test
 * checks that a page started with no feed closes at once.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.drameria.yee.common.bean.wify.WfConfigFeedList;
import com.google.gson.JsonObject;
import com.lorvalor.app.splash.SplashViewModel;
import com.module.cjing.ad.ui.DeskActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import adslot.AdSlot;
import appserver.AppServer;
import rrigri.AdFeedManager;
import testenv.AdTestEnv;
import wfconfig.WfConfigManager;

@RunWith(RobolectricTestRunner.class)
public class SceneAdPageTest {
    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void desktopScenePageShowsItsAdReportsTheExposureAndClosesOnClose() throws Exception {
        // The C_ZM feed has 100 in its second number, the setting that gives an interstitial with
        // the s_ id.
        server = AdTestEnv.start(AdTestEnv.config(0, AdTestEnv.feed("C_ZM", 0, 100, "")));
        // The config goes through the real request path rather than being set directly, so the
        // wait below also covers storing it in WfConfigManager.
        new SplashViewModel().requestConfig();
        AdTestEnv.idleUntil(() -> WfConfigManager.INSTANCE.getConfig() != null);

        Application app = RuntimeEnvironment.getApplication();
        WfConfigFeedList feed = AdFeedManager.INSTANCE.getFeedConfig(app, AdSlot.C_ZM);
        DeskActivity.instance.show(app, feed);
        // The page is read right after show without idling, because here it starts at once, unlike
        // the preload path in AdLoaderTest where the ad flag is set.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DeskActivity.class.getName(), started.getComponent().getClassName());

        DeskActivity page = Robolectric.buildActivity(DeskActivity.class, started).setup().get();
        // The ad loads after the page is created, so the dialog appears only once the loop has
        // run.
        AdTestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNotNull(AdTestEnv.findText(ad, "Ad"));

        // Waits up to five seconds for postAdEvent reports and expects exactly one, the exposure
        // of this ad.
        List<AppServer.Report> exposures = server.awaitReports("postAdEvent", 1, 5000);
        assertEquals(1, exposures.size());
        JsonObject exposure = exposures.get(0).body;
        assertEquals("exposure", exposure.get("eventCode").getAsString());
        assertEquals("C_ZM", exposure.get("adPosition").getAsString());
        assertEquals("topon", exposure.get("allianceType").getAsString());
        assertEquals("s_C_ZM", exposure.get("allianceId").getAsString());

        AdTestEnv.findText(ad, "Close").performClick();
        // Closing the ad both dismisses the dialog and finishes the page.
        assertTrue(!ad.isShowing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void scenePageWithoutStoredFeedClosesAtOnce() throws Exception {
        server = AdTestEnv.start(null);
        // The page is built with no intent, so it has no feed to show.
        DeskActivity page = Robolectric.buildActivity(DeskActivity.class).setup().get();
        assertTrue(page.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
