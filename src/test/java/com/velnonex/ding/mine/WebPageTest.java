package com.velnonex.ding.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fowell.nopro.R;
import com.velnonex.ding.mine.ui.set.PrivateSetActivity;
import com.velnonex.ding.mine.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void privacySettingsRowOpensThePolicyPageWithItsTitle() {
        PrivateSetActivity settings = Robolectric.buildActivity(PrivateSetActivity.class).setup().get();
        settings.viewBinding.privacyItem4.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity web = controller.get();
        assertEquals("file:///android_asset/agreement/privacy_policy.html",
                shadowOf(web.binding.webView).getLastLoadedUrl());
        TextView title = web.binding.webHeadView.findViewById(R.id.idQuinary);
        assertEquals("隐私政策", title.getText().toString());

        web.binding.webHeadView.findViewById(R.id.idOctonary).performClick();
        assertEquals(true, web.isFinishing());
    }
}
