/*
 * Checks that the finish page shows an interstitial ad. The config from the local server carries
 * one C_IN_CP feed. The page opened for function 1 then shows an ad dialog containing the text Ad,
 * and the server receives a postAdEvent report for that position. The config's first argument is
 * 0, the value the report test uses to switch its periodic report off.
 */
package com.module.qnli.finish;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.lorvalor.app.splash.SplashViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import testenv.AdTestEnv;
import wfconfig.WfConfigManager;

@RunWith(RobolectricTestRunner.class)
public class FinishAdTest {
    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void finishPageShowsItsInterstitial() throws Exception {
        server = AdTestEnv.start(AdTestEnv.config(0, AdTestEnv.feed("C_IN_CP", 0, 100, "")));
        new SplashViewModel().requestConfig();
        AdTestEnv.idleUntil(() -> WfConfigManager.INSTANCE.getConfig() != null);

        // A feature that has run opens the finish page.
        Activity feature = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page is started from a plain activity, as the features do, and the recorded intent
        // is then built into the page.
        NewCleanFinishPlusActivity.Companion.start(feature, 1, true);
        Robolectric.buildActivity(NewCleanFinishPlusActivity.class, shadowOf(feature).getNextStartedActivity()).setup();
        AdTestEnv.idleUntil(() -> !AdTestEnv.adDialogs().isEmpty());
        Dialog ad = AdTestEnv.adDialogs().get(0);
        assertTrue(ad.isShowing());
        assertNotNull(AdTestEnv.findText(ad, "Ad"));
        assertTrue(server.awaitReports("postAdEvent", 1, 5000).get(0).body.get("adPosition").getAsString().equals("C_IN_CP"));
    }
}
