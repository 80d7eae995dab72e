/*
 * Runs NowCleanActivity over files written to external storage and the SD card root, then checks
 * the group sizes, the checked-size summary and which files a clean removes. setUp installs
 * com.example.installed, so its Android/data cache counts as cache junk while com.example.gone's
 * data lands in the leftovers group. It also makes Rx work synchronous, so the scan finishes
 * during setup and idle. groupRow finds a result row by its title text. After cleaning, the test
 * checks the stored cleaned size, the clean time and the finish page with function_id 1.
 */
package com.module.qnli.newclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.home.bean.ScanDataHolder;

import app.common.CleanSettings;
import app.context.AppContextHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import storage.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import testenv.SdCardShadow;

@RunWith(RobolectricTestRunner.class)
public class NowCleanActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // Clears the static prefs reference so stored values do not carry over between tests.
        PrefsHelper.prefs = null;
        // The singleton scan state is reset before each test.
        ScanDataHolder.getInstance().setScanState(0);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Only this package is installed, so the com.example.gone folder has no owning app.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Returns the file so the test can check later whether the clean removed it.
     */
    private static File write(String path, int bytes) throws IOException {
        return write(new File(Environment.getExternalStorageDirectory(), path), bytes);
    }

    private static File write(File file, int bytes) throws IOException {
        // Parent folders are created first; the file holds that many zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The group row of the result list whose name is the given title. */
    private static View groupRow(RecyclerView list, String title) {
        // Only attached children are searched, so the row must be laid out on screen;
        // contentEquals accepts any CharSequence, styled text included.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.jijgg);
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test rather than returning null.
        throw new AssertionError("no row " + title);
    }

    @Test
    @Config(shadows = SdCardShadow.class)
    public void scansGroupsJunkCleansOnlyTheCheckedGroupsAndOpensTheFinishPage() throws IOException {
        // The only apk is on the SD card.
        File apk = write(new File(SdCardShadow.root(), "Download/game.apk"), 3000);
        File cache = write("Android/data/com.example.installed/cache/img.tmp", 1200);
        File leftover = write("Android/data/com.example.gone/files/a.dat", 1000);
        File ad = write("com.sdk.ads/banner.png", 1024);

        // An empty Intent starts the page with no extras; setup() takes it to visible and idle()
        // drains the results posted to the main thread.
        NowCleanActivity activity = Robolectric.buildActivity(NowCleanActivity.class, new Intent()).setup().get();
        idle();

        // The scan found 6224 bytes in four groups; everything starts checked.
        TextView title = activity.findViewById(R.id.tv_title);
        TextView summary = activity.findViewById(R.id.tv_summary);
        // 3000 + 1200 + 1000 + 1024 = 6224 bytes; 6224 / 1024 ≈ 6.08, shown as 6.1.
        assertEquals("6.1", title.getText().toString());
        assertEquals("已选 6.1KB", summary.getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_result);
        // Group sizes: 1200 / 1024 ≈ 1.17 gives 1.2KB, 3000 / 1024 ≈ 2.93 gives 2.9KB, and 1024 /
        // 1024 gives 1.0KB.
        assertEquals("1.2KB", ((TextView) groupRow(list, "缓存垃圾").findViewById(R.id.iirfj)).getText().toString());
        assertEquals("2.9KB", ((TextView) groupRow(list, "安装包").findViewById(R.id.iirfj)).getText().toString());
        assertEquals("1.0KB", ((TextView) groupRow(list, "广告垃圾").findViewById(R.id.iirfj)).getText().toString());

        // Unchecking the leftovers and ad groups takes their sizes out of the selection.
        groupRow(list, "卸载残留").findViewById(R.id.ifgg).performClick();
        idle();
        groupRow(list, "广告垃圾").findViewById(R.id.ifgg).performClick();
        idle();
        // Still checked: 3000 + 1200 = 4200 bytes; 4200 / 1024 ≈ 4.10 gives 4.1KB.
        assertEquals("已选 4.1KB", summary.getText().toString());

        activity.findViewById(R.id.tv_clean).performClick();
        // Five seconds of looper time covers the delayed steps between the clean click and the
        // finish page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Files in the checked groups are gone, and the files in the unchecked groups remain.
        assertFalse(apk.exists());
        assertFalse(cache.exists());
        assertTrue(leftover.exists());
        assertTrue(ad.exists());
        // The stored cleaned byte count is the checked total, 4200.
        assertEquals(4200, PrefsHelper.getLong("mkv_key_home_cleaned_data_b", 0));
        // The clean time was just recorded, so it has not expired.
        assertFalse(CleanSettings.isNowCleanExpired());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCleanFinishPlusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("function_id", 0));
        // The page finishes itself after opening the finish page.
        assertTrue(activity.isFinishing());
    }
}
