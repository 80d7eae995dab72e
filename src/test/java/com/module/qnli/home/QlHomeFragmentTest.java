/*
 * Drives the home screen inside MainActivity under Robolectric and checks what its storage circle
 * shows and which screen each entry opens. Each test writes its files first; openHome then builds
 * the activity, drains the main looper and keeps the QlHomeFragment it finds. click performs a
 * click, drains the looper again and takes the next started intent. setUp resets static state and
 * swaps the Rx io and main-thread schedulers for trampoline, so background work finishes inside
 * those drains; tearDown destroys the activity and restores the Rx plugins. Cool-downs are started
 * through CleanSettings update calls, after which clicks land on NewCleanFinishPlusActivity with a
 * per-feature function_id.
 */
package com.module.qnli.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvalor.app.main.MainActivity;
import com.module.qnli.big.CleanBigFileActivity;
import com.module.qnli.cool.PhoneCoolingActivity;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.ScanDataHolder;
import com.module.qnli.net.NetWorkActivity;
import com.module.qnli.newclean.activity.NowCleanActivity;
import com.module.qnli.newclean.activity.SpeedUpResultActivity;
import com.module.qnli.newclean.bean.CleanEvent;
import com.module.qnli.phacc.PhoneAccessActivity;
import com.module.qnli.power.PhoneSuperPowerActivity;
import com.module.qnli.tool.notify.activity.NotifyCleanGuideActivity;
import com.module.qnli.tool.wechat.activity.WechatCleanHomeActivity;
import com.module.qnli.viruskill.VirusKillActivity;

import app.common.CleanSettings;
import app.context.AppContextHolder;
import app.time.JsonUtils;
import eventbus.AppEventBus;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import testenv.SdCardShadow;

@RunWith(RobolectricTestRunner.class)
public class QlHomeFragmentTest {

    /**
     * Set only by openHome, so it stays null in a test that fails before opening the home;
     * tearDown checks for that.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The last QlHomeFragment among the fragment manager's fragments after openHome, or null if
     * there is none.
     */
    private QlHomeFragment home;

    @Before
    public void setUp() {
        // Points the static holder at this test's application before any page code reads it.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // Clears the static prefs reference so it is not carried over from an earlier test's
        // application.
        PrefsHelper.prefs = null;
        // androidx caches the enabled notification listeners across runs: start with no access given
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", "");
        // The scan state lives in a singleton, so it is set back to 0 before each test.
        ScanDataHolder.getInstance().setScanState(0);
        // Trampoline runs scheduled work at once on the calling thread, so Rx io and main-thread
        // work completes before the next assertion.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Storage permissions are granted so the scan can read the files the tests write.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Gives the data directory fixed stats, 16777216 blocks with 6710886 free and 6710886
        // available, so the figures read from it do not depend on the host.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 6710886, 6710886);
    }

    @After
    public void tearDown() {
        // controller is still null when a test failed before openHome.
        if (controller != null) {
            controller.destroy();
        }
        // Resets the scheduler handlers so the trampoline swap does not reach other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * The path is relative to external storage.
     */
    private static void write(String path, int bytes) throws IOException {
        write(new File(Environment.getExternalStorageDirectory(), path), bytes);
    }

    private static void write(File file, int bytes) throws IOException {
        // Parent folders are created first, and an existing file is overwritten; the file holds
        // that many zero bytes, so its length equals the size asked for.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    private void openHome() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains work posted while the activity came up, such as scan results delivered on the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // If there are several QlHomeFragment instances, the last one wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QlHomeFragment) {
                home = (QlHomeFragment) fragment;
            }
        }
    }

    /** Clicks the view and returns the screen it opened. */
    private Intent click(View view) {
        view.performClick();
        // Runs whatever the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast picks the Activity shadow; getNextStartedActivity removes the intent it returns
        // from the queue and gives null when nothing was started.
        return shadowOf((Activity) activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Compares the class name of the explicit component; a null intent or one with no
        // component fails with a NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertFinishPage(int functionId, Intent intent) {
        assertOpens(NewCleanFinishPlusActivity.class, intent);
        // A missing extra reads as 0, which no test expects.
        assertEquals(functionId, intent.getIntExtra("function_id", 0));
    }

    @Test
    @Config(shadows = SdCardShadow.class)
    public void circleShowsTheJunkFoundAndOpensTheCleanScreen() throws IOException {
        // Files the circle counts: 3000 + 1024 + 1200 = 5224 bytes.
        write("Download/game.apk", 3000);
        // This apk goes under the root SdCardShadow returns, so the scan has to cover that root as
        // well as external storage.
        write(new File(SdCardShadow.root(), "game2.apk"), 1024);
        write("Android/data/com.example.gone/files/a.dat", 1200);
        // An ad folder: the home scan keeps no ad group, so the circle leaves it out.
        write("com.sdk.ads/banner.png", 900);
        openHome();

        // 5224 / 1024 ≈ 5.10, shown as 5.1KB; counting the 900-byte ad file would give 6124 bytes,
        // about 6.0KB.
        assertEquals("5.1KB", home.binding.viewLottieTop.sizeText.getText().toString());
        assertOpens(NowCleanActivity.class, click(home.binding.viewLottieTop));
        // Child 1 of menuList is the speed-up entry; the previous click already took the clean
        // screen's intent off the queue.
        assertOpens(PhoneAccessActivity.class, click(home.binding.menuList.getChildAt(1)));

        // After a clean the circle shows what was cleaned, and for five minutes opens finish page 1.
        PrefsHelper.putString("mkv_key_home_cleaned_data", JsonUtils.toJson(new CountEntity("4.1", "KB", 4200)));
        // Records the clean time as now, which starts the five-minute window.
        CleanSettings.updateNowCleanTime();
        // A CleanEvent with the animation-over flag set tells the home that the clean finished;
        // the idle after the post delivers the main-thread work it causes.
        CleanEvent event = new CleanEvent();
        event.setCleanAnimOver(true);
        AppEventBus.getInstance().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        // The label is built from the stored CountEntity, number 4.1 and unit KB.
        assertEquals("已清理 4.1KB", home.binding.viewLottieTop.resultText.getText().toString());
        // Past the circle's click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Within the window the circle opens finish page 1 instead of NowCleanActivity.
        assertFinishPage(1, click(home.binding.viewLottieTop));
    }

    @Test
    public void eachItemOpensItsFeatureOrTheFinishPageWithinItsCoolDown() {
        // Registers a package with this name in the shadow package manager before the home is
        // built; with it present, the chat tile opens WechatCleanHomeActivity.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        openHome();
        // The views are looked up once and reused for both rounds of clicks.
        View speed = home.binding.menuList.getChildAt(1);
        View virus = home.binding.menuList.getChildAt(2);
        View power = home.binding.menuList.getChildAt(3);
        View chat = home.binding.toolGrid.getChildAt(1);
        View cool = home.binding.toolGrid.getChildAt(2);
        View notify = home.binding.toolGrid.getChildAt(3);
        View network = home.binding.toolGrid.getChildAt(4);
        View bigFiles = home.binding.toolGrid.getChildAt(5);

        // No cool-down has been recorded yet, so each tile opens its own feature.
        assertOpens(VirusKillActivity.class, click(virus));
        assertOpens(PhoneSuperPowerActivity.class, click(power));
        assertOpens(WechatCleanHomeActivity.class, click(chat));
        assertOpens(PhoneCoolingActivity.class, click(cool));
        assertOpens(NotifyCleanGuideActivity.class, click(notify));
        assertOpens(NetWorkActivity.class, click(network));

        // A speed-up run to its end starts the speed-up's cool-down.
        Intent speedUp = click(speed);
        assertOpens(PhoneAccessActivity.class, speedUp);
        // Building PhoneAccessActivity from the intent the click produced and idling ten seconds
        // lets its count-up run to its end.
        Robolectric.buildActivity(PhoneAccessActivity.class, speedUp).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Started intents go into one shared queue, so the result screen that PhoneAccessActivity
        // started is read through MainActivity's shadow.
        assertOpens(SpeedUpResultActivity.class, shadowOf((Activity) activity).getNextStartedActivity());
        // The run above set the speed-up's time; these calls set the other six features' times.
        CleanSettings.updateVirusTime();
        CleanSettings.updatePowerTime();
        CleanSettings.updateWeCleanTime();
        CleanSettings.updateCoolingTime();
        CleanSettings.updateNotificationTime();
        CleanSettings.updateSpeedNetworkTime();
        // Within each cool-down the finish page id runs from 2 for speed-up to 8 for network.
        assertFinishPage(2, click(speed));
        assertFinishPage(3, click(virus));
        assertFinishPage(4, click(power));
        assertFinishPage(5, click(chat));
        assertFinishPage(6, click(cool));
        assertFinishPage(7, click(notify));
        assertFinishPage(8, click(network));
        // Big files has no cool-down.
        assertOpens(CleanBigFileActivity.class, click(bigFiles));
    }
}
