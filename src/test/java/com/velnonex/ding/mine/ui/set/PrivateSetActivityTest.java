/*
 * Opens the privacy settings screen from the Mine tab's fourth row and checks where three of its
 * rows lead. Item 3 opens the system app-details page for this package, and items 4 and 5 open
 * WebActivity with different titles.
 */
package com.velnonex.ding.mine.ui.set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.velnonex.ding.mine.ui.tab.MineFragment;
import com.velnonex.ding.mine.ui.tab.MineTabTest;
import com.velnonex.ding.mine.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivateSetActivityTest {

    @Test
    public void rowsOpenPermissionSettingsAndTheLegalPages() {
        MineFragment mine = MineTabTest.openMineTab();
        Activity main = mine.requireActivity();
        mine.binding.fragmentLayout4.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PrivateSetActivity settings = Robolectric.buildActivity(PrivateSetActivity.class, intent).setup().get();

        // Item 3 builds a system intent rather than an in-app one: the details-settings action
        // with a package: URI naming this app.
        settings.viewBinding.privacyItem3.performClick();
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + settings.getPackageName(), system.getDataString());

        settings.viewBinding.privacyItem4.performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("隐私政策", policy.getStringExtra("key_title"));

        // Item 5 reuses WebActivity, so only the key_title extra is checked.
        settings.viewBinding.privacyItem5.performClick();
        assertEquals("服务协议", shadowOf(settings).getNextStartedActivity().getStringExtra("key_title"));
    }
}
