/*
 * A Robolectric test of MainActivity's ads. A home interstitial configured to repeat twice shows,
 * and closing it requests the second one. Closing the second brings no third, and two postAdEvent
 * reports arrive. Switching to the mine tab then renders its native ad inside an AdContainerVieww.
 * tearDown destroys the activity and stops the server.
 */
package com.lorvalor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.common.ad.view.AdContainerVieww;
import com.velnonex.ding.mine.ui.tab.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;



import appserver.AppServer;
import testenv.AdTestEnv;

@RunWith(RobolectricTestRunner.class)
public class HomeAdTest {
    // Destroyed after the run, so its fragments leave the event bus before the next test.
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private AppServer server;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        if (server != null) server.stop();
    }

    /**
     * Searches the view tree depth first and returns the first AdContainerVieww found, counting
     * the view itself. It returns null when there is none or when the view is null.
     */
    private static AdContainerVieww container(View view) {
        if (view instanceof AdContainerVieww) return (AdContainerVieww) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdContainerVieww found = container(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeAdRepeatsItsCountAndTheMineTabShowsItsNativeAd() throws Exception {
        server = AdTestEnv.start(AdTestEnv.config(0,
                AdTestEnv.feed("C_HOME_CP", 0, 100, "{\"repeat\":2}"), AdTestEnv.feed("C_IN_NA", 0, 0, "")));
        // The home tab's device card reads the storage figures of the device.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        // setup runs the activity through create, start and resume, which sets off the config
        // request.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // The config arrives, the home interstitial shows; closing it requests the second of its two.
        AdTestEnv.idleUntil(() -> AdTestEnv.adDialogs().size() == 1);
        Dialog first = AdTestEnv.adDialogs().get(0);
        assertTrue(first.isShowing());
        AdTestEnv.findText(first, "Close").performClick();
        AdTestEnv.idleUntil(() -> AdTestEnv.adDialogs().size() == 2);
        Dialog second = AdTestEnv.adDialogs().get(1);
        assertTrue(second.isShowing());
        AdTestEnv.findText(second, "Close").performClick();
        // A condition that is never true lets the wait run its full course, giving a third request
        // time to appear before the count is checked.
        AdTestEnv.idleUntil(() -> false);
        assertEquals(2, AdTestEnv.adDialogs().size());
        assertFalse(second.isShowing());
        // Two reports are expected, one for each interstitial that was shown.
        assertEquals(2, server.awaitReports("postAdEvent", 2, 5000).size());
        // The second report names C_HOME_CP too, so the repeat used the same slot.
        assertEquals("C_HOME_CP", server.getReports("postAdEvent").get(1).body.get("adPosition").getAsString());

        // The mine tab's native ad sits in its container.
        main.binding.viewPager.setCurrentItem(1);
        // Gives the mine tab's fragment time to attach and load its ad.
        AdTestEnv.idleUntil(() -> false);
        View mine = null;
        // The mine fragment is found by its type. If there is none, mine stays null and the
        // container search returns null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine = fragment.getView();
        }
        AdContainerVieww adContainer = container(mine);
        // The "Ad" text inside the container shows that the native ad rendered there.
        assertNotNull(AdTestEnv.findText(adContainer, "Ad"));
    }
}
