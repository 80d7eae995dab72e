/*
 * Tests the feedback screen's submit rules. The first test opens the screen from the Mine tab's
 * report row and submits with a reason. It checks that the layout switches to the content view and
 * that the stored count under report_ReportActivity goes from 0 to 1. The second builds the screen
 * with no intent and shows two failing cases: submitting without a reason, and submitting with a
 * reason but no network. Neither changes the layout or the count.
 */
package com.velnonex.ding.mine.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.velnonex.ding.mine.ui.tab.MineFragment;
import com.velnonex.ding.mine.ui.tab.MineTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import storage.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void feedbackWithAReasonIsSubmitted() {
        PrefsHelper.prefs = null; // the store of this test's application
        MineFragment mine = MineTabTest.openMineTab();
        Activity main = mine.requireActivity();
        // The screen is reached through the real Mine-tab row so it is built with the intent that
        // row produces.
        mine.binding.fragmentLayout2.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        // Picking a reason fills the selected text and status and hides the reason list.
        report.viewBinding.reasonOption3.performClick();
        assertEquals("广告太多", report.viewBinding.selectedReasonText.getText().toString());
        assertEquals("已选择反馈类型", report.viewBinding.statusText.getText().toString());
        assertEquals(View.GONE, report.viewBinding.reasonListLayout.getVisibility());
        report.viewBinding.contactInput.setText("user@example.com");
        report.viewBinding.descriptionInput.setText("too many ads");

        // A successful submit shows the content layout, hides the selected-reason layout and
        // raises the stored count to 1.
        report.viewBinding.submitButton.performClick();
        assertEquals(View.VISIBLE, report.viewBinding.contentLayout.getVisibility());
        assertEquals(View.GONE, report.viewBinding.selectedLayout.getVisibility());
        assertEquals(1, PrefsHelper.getInt("report_ReportActivity", 0));
    }

    @Test
    public void feedbackNeedsAReasonAndANetwork() {
        PrefsHelper.prefs = null;
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();

        // A reason chosen and then reset counts as none.
        report.viewBinding.reasonOption1.performClick();
        // Resetting brings the reason list back and clears the choice, so the next submit is
        // refused with the reason toast.
        report.viewBinding.resetImage.performClick();
        assertEquals(View.VISIBLE, report.viewBinding.reasonListLayout.getVisibility());
        report.viewBinding.submitButton.performClick();
        assertEquals("请先选择反馈类型", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) report.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the next submit is refused even though reason 9 is chosen.
        shadowOf(cm).setActiveNetworkInfo(null);
        report.viewBinding.reasonOption9.performClick();
        report.viewBinding.submitButton.performClick();
        assertEquals("请检查网络连接~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, report.viewBinding.contentLayout.getVisibility());
        // Neither refused submit touches the stored count, which still reads its default of 0.
        assertEquals(0, PrefsHelper.getInt("report_ReportActivity", 0));
    }
}
