package com.lorvalor.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.time.Duration;

import com.base.framework.ui.tab.TabLayoutAdapter;
import com.fowell.nopro.R;
import com.lorvalor.app.splash.StartActivityTest;
import com.module.qnli.home.QlHomeFragment;
import com.velnonex.ding.mine.ui.tab.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import model.TabItem;
import tabbus.TabNameBus;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    // Destroyed after the run, so its fragments leave the event bus before the next test.
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @org.junit.After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }


    /** A device with 16 GB of storage, 40% free, for the home tab's device card. */
    public static void storage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 1_600_000, 1_600_000);
    }

    @Test
    public void tabsAndPagerStayInStep() throws Exception {
        storage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabLayoutAdapter adapter = (TabLayoutAdapter) main.binding.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof QlHomeFragment);
        assertTrue(adapter.getItem(1) instanceof MineFragment);
        assertEquals(0, main.binding.tabLayout.currentIndex);

        // Tap the Mine tab: the pager follows.
        main.binding.tabLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll
        StartActivityTest.screenshot("3-main-mine-tab", main.getWindow().getDecorView());

        // Swipe back to Home: the tab bar follows.
        main.binding.viewPager.setCurrentItem(0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.binding.tabLayout.currentIndex);

        // Select by name through the bus.
        TabNameBus.INSTANCE.post("2");
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        assertEquals(1, main.binding.tabLayout.currentIndex);

        // A tab whose colours are unset (-1) builds and can be selected.
        main.binding.tabLayout.addTab(2, new TabItem("9", "x", R.drawable.ic_tab_mine, R.drawable.ic_tab_mine_select, -1, -1));
        main.binding.tabLayout.setCurrentTab(2);
        assertEquals(2, main.binding.tabLayout.currentIndex);
    }
}
