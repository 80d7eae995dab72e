package com.velnonex.ding.mine.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.lorvalor.app.splash.SplashViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;
import testenv.AdTestEnv;
import wfconfig.WfConfigManager;

@RunWith(RobolectricTestRunner.class)
public class MineAdTest {
    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void mineTabShowsItsNativeAdInItsContainerOnResume() throws Exception {
        server = AdTestEnv.start(AdTestEnv.config(0, AdTestEnv.feed("C_IN_NA", 0, 0, "")));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment mine = MineFragment.Factory.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Before the config arrives there is no ad to show.
        AdTestEnv.idleUntil(() -> false);
        assertNull(AdTestEnv.findText(mine.binding.centerLayout, "Ad"));

        new SplashViewModel().requestConfig();
        AdTestEnv.idleUntil(() -> WfConfigManager.INSTANCE.getConfig() != null);
        host.pause().resume();
        AdTestEnv.idleUntil(() -> AdTestEnv.findText(mine.binding.centerLayout, "Ad") != null);
        assertNotNull(AdTestEnv.findText(mine.binding.centerLayout, "Ad"));
        assertEquals("C_IN_NA", server.awaitReports("postAdEvent", 1, 5000).get(0).body.get("adPosition").getAsString());

        // Its close control takes the ad out of the container.
        AdTestEnv.findText(mine.binding.centerLayout, "Close").performClick();
        assertNull(AdTestEnv.findText(mine.binding.centerLayout, "Ad"));
    }
}
