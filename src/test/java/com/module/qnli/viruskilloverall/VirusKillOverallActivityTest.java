/*
 * Tests the full-storage virus scan, whose timed Rx steps are moved by hand through a
 * TestScheduler standing in for the computation scheduler. Main-thread delivery is made
 * synchronous, so each clock advance updates the views at once. One test grants storage access and
 * follows the scan to the finish page. The other denies the permission request and checks the
 * blocking dialog and its exit button. tearDown resets both plugin hooks so other tests get the
 * real schedulers.
 */
package com.module.qnli.viruskilloverall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.fowell.nopro.R;
import com.module.qnli.finish.NewCleanFinishPlusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.common.CleanSettings;
import app.context.AppContextHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class VirusKillOverallActivityTest {
    /**
     * Both read and write storage permissions; the denied test answers the request with one result
     * per entry.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Timed Rx operators on the computation scheduler only fire when the test calls advanceTimeBy
     * on this clock.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void grantedScanShowsStorageEntriesAndEndsOnFinishPage107() {
        // Creating Download and DCIM gives the scan folders to list, which the check on the rrfjg
        // text relies on.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        // Granting before the activity is built lets the scan start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity activity = Robolectric.buildActivity(VirusKillOverallActivity.class).setup().get();

        clock.advanceTimeBy(1200, TimeUnit.MILLISECONDS);
        String shown = ((TextView) activity.findViewById(R.id.rrfjg)).getText().toString();
        // The shown text is passed as the failure message so a mismatch prints what was on screen.
        assertTrue(shown, shown.contains("Download") || shown.contains("DCIM"));

        // Twenty more seconds are enough for the scan to reach 100% and open the finish page with
        // function id 107.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        assertEquals("100%", ((TextView) activity.findViewById(R.id.igiirjgf)).getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCleanFinishPlusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(107, next.getIntExtra("function_id", 0));
        assertTrue(activity.isFinishing());
        // After the run the overall-kill check no longer counts as expired.
        assertTrue(!CleanSettings.isKillVirusOverallExpired());
    }

    @Test
    public void declinedPermissionShowsDialogAndExitCloses() {
        Activity activity = Robolectric.buildActivity(VirusKillOverallActivity.class).setup().get();
        // No permission is granted here, so setup issues a request; the test answers it itself
        // with two denials.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.getWindow().findViewById(R.id.gigffrjfg);
        assertEquals("全盘杀毒无法使用，请先开启文件读写权限。", content.getText().toString());
        // The jfi view in the dialog closes the activity.
        dialog.getWindow().findViewById(R.id.jfi).performClick();
        assertTrue(activity.isFinishing());
    }
}
