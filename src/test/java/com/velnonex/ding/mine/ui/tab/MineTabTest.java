package com.velnonex.ding.mine.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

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

    /** Shows the Mine tab's fragment in an activity (the main screen's tab bar joins it there). */
    public static MineFragment openMineTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = MineFragment.Factory.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return mine;
    }

    @Test
    public void eachRowOpensItsScreen() {
        MineFragment mine = openMineTab();
        Activity main = mine.requireActivity();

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

        mine.binding.fragmentLayout4.performClick();
        assertEquals(PrivateSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        mine.binding.fragmentLayout5.performClick();
        assertEquals(SetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
