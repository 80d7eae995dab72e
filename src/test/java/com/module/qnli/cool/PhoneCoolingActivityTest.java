/*
 * Runs the phone-cooling screen against a sticky battery broadcast and a fake process list. On
 * start the screen shows the battery temperature and the count of running apps. A timed count then
 * ends, the listed processes are killed and finish page 6 opens. The second test leaves during the
 * count and expects nothing killed and no page opened. As in the other screen tests, setUp makes
 * Rx work run on the calling thread. It also clears the static PhoneCoolingActivity.runningApps so
 * a list from an earlier test is not reused.
 */
package com.module.qnli.cool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Arrays;

import app.context.AppContextHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class PhoneCoolingActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        PhoneCoolingActivity.runningApps = null;
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static ActivityManager.RunningAppProcessInfo process(String pkg, int pid) {
        // Each process lists only its own package; ShadowProcess.wasKilled is later checked
        // against the pid.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        return info;
    }

    @Test
    public void showsBatteryHeatStopsRunningAppsAndOpensFinishPage6() {
        Context app = RuntimeEnvironment.getApplication();
        // EXTRA_TEMPERATURE is in tenths of a degree: 412 is 41.2 °C, shown as 41.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 412)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(process("com.example.maps", 4101), process("com.example.game", 4102)));

        PhoneCoolingActivity activity = Robolectric.buildActivity(PhoneCoolingActivity.class).setup().get();

        // Right after setup the first temperature view holds 41, and the two processes give an app
        // count of 2.
        assertEquals("41", ((TextView) activity.findViewById(R.id.iiri)).getText().toString());
        assertEquals("手机温度较高", ((TextView) activity.findViewById(R.id.ifgfgjjr)).getText().toString());
        assertEquals("2个运行的应用", ((TextView) activity.findViewById(R.id.rirfrrrj)).getText().toString());

        // After 3 seconds the second temperature view also shows 41, and both pids have been
        // killed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("41", ((TextView) activity.findViewById(R.id.fjrjjj)).getText().toString());
        assertTrue(ShadowProcess.wasKilled(4101));
        assertTrue(ShadowProcess.wasKilled(4102));

        // A further 20 seconds lets the screen start finish page 6 and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent finishPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCleanFinishPlusActivity.class.getName(), finishPage.getComponent().getClassName());
        assertEquals(6, finishPage.getIntExtra("function_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingDuringTheTemperatureCountStopsNoAppAndOpensNoFinishPage() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(process("com.example.maps", 4201)));
        // Frames then run only as the clock advances, so the count is still going at destroy.
        ShadowChoreographer.setPaused(true);
        ActivityController<PhoneCoolingActivity> controller = Robolectric.buildActivity(PhoneCoolingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The screen is paused, stopped and destroyed before the count ends. The test then checks
        // that the next 20 seconds kill no process and start no page.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(ShadowProcess.wasKilled(4201));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
