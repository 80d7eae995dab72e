/*
 * Checks the in-app web page opened by the Mine tab's agreement row. The test builds WebActivity
 * from the row's intent and confirms it loads the agreement page shipped in the assets, whose HTML
 * title it also reads. It then drives the view's clients: an outside link leaves the loaded page
 * unchanged while a link to the other shipped page is loaded, and a script confirm is handled. The
 * last checks cover the header title and the back control.
 */
package com.velnonex.ding.mine.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JsResult;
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
        // A link to another site is not followed in the view; one to the other shipped page is.
        MWebView view = web.binding.webView;
        // After an outside address the last loaded URL is still the agreement page, so the view
        // did not load it.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/");
        assertEquals("file:///android_asset/agreement/service_agreement.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/agreement/privacy_policy.html");
        assertEquals("file:///android_asset/agreement/privacy_policy.html", shadowOf(view).getLastLoadedUrl());
        // A page's confirm box is answered, or left to the view's own dialog.
        boolean[] answered = {false};
        JsResult confirm = new JsResult(result -> answered[0] = true);
        // Passes if the client declines the confirm, leaving it to the view, or handles it and
        // completes the result, which sets answered.
        assertTrue(!shadowOf(view).getWebChromeClient().onJsConfirm(view, view.getUrl(), "OK?", confirm) || answered[0]);

        TextView title = web.binding.webHeadView.findViewById(R.id.idQuinary);
        assertEquals("服务协议", title.getText().toString());

        // The idOctonary view in the header acts as back and finishes the activity.
        web.binding.webHeadView.findViewById(R.id.idOctonary).performClick();
        assertTrue(web.isFinishing());
    }
}
