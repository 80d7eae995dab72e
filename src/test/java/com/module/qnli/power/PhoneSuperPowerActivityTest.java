/*
 * Walks the power-saving flow. With usage access granted, the entry page opens the detail list and
 * the user keeps one app. The other apps go to the saving page through the static
 * PhoneSuperPowerDetailActivity.childInfoList, and when the countdown ends that page opens the
 * finish page with function_id 4. The second test starts the saving page directly with three
 * processes and checks that either of two buttons closes it before the countdown ends, with no
 * finish page.
 */
package com.module.qnli.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.power.bean.PowerChildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.context.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class PhoneSuperPowerActivityTest {

    /**
     * The label is set through nonLocalizedLabel so it loads without resources.
     */
    private static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void passesUsageGateListsAppsSavesChosenOnesAndOpensFinishPage4() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before any page is built.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        install("com.example.maps", "Maps");
        install("com.example.game", "Game");
        // Marks the usage-stats op as allowed for this app's uid and package, the gate the entry
        // page checks.
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);

        // Usage access granted: the entry page goes straight on to the app list.
        PhoneSuperPowerActivity entry = Robolectric.buildActivity(PhoneSuperPowerActivity.class).setup().get();
        Intent toDetail = shadowOf(entry).getNextStartedActivity();
        assertEquals(PhoneSuperPowerDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        // Built from the intent the entry page started.
        PhoneSuperPowerDetailActivity detail =
                Robolectric.buildActivity(PhoneSuperPowerDetailActivity.class, toDetail).setup().get();
        assertEquals("2个应用正在耗电", ((TextView) detail.findViewById(R.id.power_detail_count)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.power_detail_list);
        // The list is laid out by hand so its rows exist as children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Three items for two apps; child 2 is the row the test keeps.
        assertEquals(3, list.getAdapter().getItemCount());
        // Keep the second app.
        list.getChildAt(2).performClick();
        // The button sends on the apps still chosen.
        detail.findViewById(R.id.power_detail_button).performClick();

        Intent toSaving = shadowOf(detail).getNextStartedActivity();
        // processNum counts the chosen apps: 2 apps minus 1 kept gives 1.
        assertEquals(1, toSaving.getIntExtra("processNum", 0));
        // The chosen apps travel in a static list, not in the intent.
        assertEquals(1, PhoneSuperPowerDetailActivity.childInfoList.size());
        String kept = ((TextView) list.getChildAt(2).findViewById(R.id.power_item_name)).getText().toString();
        String chosen = ((PowerChildInfo) PhoneSuperPowerDetailActivity.childInfoList.get(0)).appName;
        // The one app passed on is not the one kept.
        assertNotEquals(kept, chosen);

        PhoneSuperSavingNowActivity saving =
                Robolectric.buildActivity(PhoneSuperSavingNowActivity.class, toSaving).setup().get();
        // The saving page takes the static list and sets it to null.
        assertNull(PhoneSuperPowerDetailActivity.childInfoList);
        // The total is shown as "/1".
        assertEquals("/1", ((TextView) saving.findViewById(R.id.gfg)).getText().toString());
        // Twenty seconds covers the countdown to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        // The count has reached zero.
        assertEquals("0", ((TextView) saving.findViewById(R.id.fffii)).getText().toString());
        Intent finishPage = shadowOf(saving).getNextStartedActivity();
        assertEquals(NewCleanFinishPlusActivity.class.getName(), finishPage.getComponent().getClassName());
        assertEquals(4, finishPage.getIntExtra("function_id", 0));
    }

    @Test
    public void stopOrCloseDuringTheCountdownLeavesWithoutTheFinishPage() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PhoneSuperSavingNowActivity.class)
                .putExtra("processNum", 3);
        // Each button gets a fresh page built from the same intent.
        for (int button : new int[]{R.id.ffjrrig, R.id.jjfriji}) {
            PhoneSuperSavingNowActivity saving =
                    Robolectric.buildActivity(PhoneSuperSavingNowActivity.class, start).setup().get();
            saving.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

            assertTrue(saving.isFinishing());
            // After twenty seconds the count still shows 3, and no page has been started.
            assertEquals("3", ((TextView) saving.findViewById(R.id.fffii)).getText().toString());
            assertNull(shadowOf(saving).getNextStartedActivity());
        }
    }
}
