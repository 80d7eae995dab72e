package com.velnonex.ding.mine.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fowell.nopro.R;
import com.velnonex.ding.mine.ui.tab.MineFragment;
import com.velnonex.ding.mine.ui.tab.MineTabTest;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void agreementRowLoadsTheShippedPageWithTitleAndBack() throws Exception {
        MineFragment mine = MineTabTest.openMineTab();
        Activity main = mine.requireActivity();
        mine.binding.fragmentLayout1.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/agreement/service_agreement.html",
                shadowOf(web.binding.webView).getLastLoadedUrl());
        // The address is the page the app ships.
        try (Scanner page = new Scanner(web.getAssets().open("agreement/service_agreement.html"), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("<title>服务协议</title>"));
        }
        TextView title = web.binding.webHeadView.findViewById(R.id.idQuinary);
        assertEquals("服务协议", title.getText().toString());

        web.binding.webHeadView.findViewById(R.id.idOctonary).performClick();
        assertTrue(web.isFinishing());
    }
}
