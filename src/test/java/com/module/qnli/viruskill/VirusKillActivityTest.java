/*
 * Runs the virus-kill screen through its whole timed sequence on the main looper's clock. A scan
 * fragment passes through a privacy phase and an app phase, then hands over to the clean fragment,
 * which in turn opens the finish page and closes the activity. Every step is reached by advancing
 * the looper with idle, so the assertions depend on the screen's posted delays. The expiry flag is
 * checked before and after, to show that a completed run records itself.
 */
package com.module.qnli.viruskill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fowell.nopro.R;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.viruskill.fragment.NewVirusScanFragment;
import com.module.qnli.viruskill.fragment.VirusCleanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.common.CleanSettings;
import app.context.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class VirusKillActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // Two packages are installed in the shadow package manager so the app phase has real
        // installed apps to show alongside the padding entries.
        for (String pkg : new String[]{"com.example.chat", "com.example.shop"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.name = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void scanThenCleanThenFinishPageThree() {
        // Before any run the virus check counts as expired; the final assertion shows a completed
        // run clears that.
        assertTrue(CleanSettings.isVirusExpired());
        ActivityController<VirusKillActivity> controller = Robolectric.buildActivity(VirusKillActivity.class).setup();
        VirusKillActivity activity = controller.get();
        NewVirusScanFragment scan = (NewVirusScanFragment) current(activity);

        // The privacy phase lists its checks, the app phase shows the installed apps topped up to ten.
        idle(1000);
        assertTrue(scan.textAdapter.getItemCount() > 0);
        // Time is cumulative: 1000 ms plus 1200 ms puts the clock at 2.2 s, inside the app phase.
        idle(1200);
        assertEquals(10, scan.iconAdapter.getItemCount());

        // Scan over: one second later the clean pass takes over with the items found at risk.
        idle(4200);
        Fragment clean = current(activity);
        assertTrue(clean instanceof VirusCleanFragment);
        idle(1000);
        TextView item = clean.getView().findViewById(R.id.tv_clean_item);
        assertTrue(item.getText().toString().startsWith("优化"));

        // Five more seconds, 12.4 s in all, let the clean pass finish and start the finish page
        // with function id 3.
        idle(5000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCleanFinishPlusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("function_id", 0));
        assertTrue(activity.isFinishing());
        assertFalse(CleanSettings.isVirusExpired());
    }

    /**
     * Returns whatever fragment currently sits in virus_container, so the same call sees the scan
     * fragment first and the clean fragment later.
     */
    private static Fragment current(VirusKillActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.virus_container);
    }

    /**
     * Moves the main looper's clock forward by the given milliseconds, running every task posted
     * to fall due within that window.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
