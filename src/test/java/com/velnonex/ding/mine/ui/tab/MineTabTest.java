/*
 * Supplies openMineTab, which the other Mine-screen tests call to reach their screens the way a
 * user does. It builds MainActivity, taps the second tab, and returns the MineFragment found among
 * the activity's fragments. The controller is kept in a static field so tearDown can destroy the
 * activity that openMineTab built. The own test of this class taps each of the five rows in turn
 * and checks which screen each one starts.
 */
package com.velnonex.ding.mine.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorvalor.app.main.MainActivity;
import com.lorvalor.app.main.MainActivityTest;
import com.velnonex.ding.mine.ui.report.ReportActivity;
import com.velnonex.ding.mine.ui.set.PrivateSetActivity;
import com.velnonex.ding.mine.ui.set.SetActivity;
import com.velnonex.ding.mine.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    // Destroyed after the run, so its fragments leave the event bus before the next test.
    private static org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @org.junit.After
    public void tearDown() {
        if (controller != null) controller.destroy();
        controller = null;
    }


    /** Opens the main screen and taps the Mine tab, as the user does. */
    public static MineFragment openMineTab() {
        // Storage is prepared through MainActivityTest before the main screen is built.
        MainActivityTest.storage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tab index 1 is the Mine tab; the idle lets the pager switch finish before the current
        // item is checked.
        main.binding.tabLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        // Searches the activity's top-level fragments and returns the first MineFragment; none at
        // all fails the calling test with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("Mine tab not shown");
    }

    @Test
    public void eachRowOpensItsScreen() {
        MineFragment mine = openMineTab();
        Activity main = mine.requireActivity();

        // Rows 1 and 3 both open WebActivity, told apart only by the key_title extra.
        mine.binding.fragmentLayout1.performClick();
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("服务协议", agreement.getStringExtra("key_title"));

        mine.binding.fragmentLayout2.performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        mine.binding.fragmentLayout3.performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("key_title"));

        // Rows 4 and 5 open PrivateSetActivity and SetActivity directly.
        mine.binding.fragmentLayout4.performClick();
        assertEquals(PrivateSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        mine.binding.fragmentLayout5.performClick();
        assertEquals(SetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
