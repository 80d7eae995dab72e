/*
 * Opens the settings screen from the Mine tab's fifth row. It checks the texts and hidden rows a
 * signed-out user sees, then follows each row. The first two rows open WebActivity with their
 * titles, the third opens PrivateSetActivity, and cancelling the account is refused with a toast
 * because no user is signed in.
 */
package com.velnonex.ding.mine.ui.set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velnonex.ding.mine.ui.tab.MineFragment;
import com.velnonex.ding.mine.ui.tab.MineTabTest;
import com.velnonex.ding.mine.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void settingsRowsShowAndAct() {
        MineFragment mine = MineTabTest.openMineTab();
        Activity main = mine.requireActivity();
        mine.binding.fragmentLayout5.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, intent).setup().get();

        // With no signed-in user, setPre2 shows the signed-out label and setPre3 and setPre5 stay
        // hidden.
        assertEquals("未登录用户", set.viewBinding.setPre2.getText().toString());
        assertEquals("NoPro Cleaner版权所有", set.viewBinding.setPre4.getText().toString());
        assertEquals(View.GONE, set.viewBinding.setPre3.getVisibility());
        assertEquals(View.GONE, set.viewBinding.setPre5.getVisibility());

        set.viewBinding.setLayout1.performClick();
        assertEquals("服务协议", shadowOf(set).getNextStartedActivity().getStringExtra("key_title"));
        set.viewBinding.setLayout2.performClick();
        Intent privacy = shadowOf(set).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("key_title"));
        // The third row leads to the privacy settings screen, the same one the Mine tab's fourth
        // row opens.
        set.viewBinding.setLayout3.performClick();
        assertEquals(PrivateSetActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // Cancelling the account needs a signed-in user.
        set.viewBinding.setPre6.performClick();
        // setPre6 is the account-cancel row; while signed out it only shows a toast and starts
        // nothing.
        assertEquals("您未登陆账号", ShadowToast.getTextOfLatestToast());
    }
}
