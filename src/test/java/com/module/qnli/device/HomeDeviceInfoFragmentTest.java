/*
 * Checks the home device card fragment, hosted in a bare FragmentActivity. The fragment reads the
 * sticky battery broadcast and the StatFs figures, fills its texts and tints buttons with the
 * warning colour past thresholds. It redraws the battery figures on a FunctionCompleteEvent for
 * function 4, and its buttons open system settings screens. Native graphics mode gives real
 * bitmaps, so color can read pixels.
 */
package com.module.qnli.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.module.qnli.finish.event.FunctionCompleteEvent;

import app.context.AppContextHolder;
import eventbus.AppEventBus;
import storage.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDeviceInfoFragmentTest {

    /**
     * Opaque ARGB values that the button backgrounds are compared with: WARNING past a threshold,
     * NORMAL otherwise.
     */
    private static final int WARNING = 0xFFE8453C;
    private static final int NORMAL = 0xFF1FB56C;

    /**
     * The scale is fixed at 100, so level is a percentage. The broadcast is sticky, so a receiver
     * registered later still reads the latest one.
     */
    private static void battery(int level, int tenthsOfDegree) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
    }

    /** The colour at the middle of the view's background image. */
    private static int color(View view) {
        // Assumes the background is a BitmapDrawable; any other drawable makes the cast fail.
        Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void showsTheDeviceFiguresWarnsPastThresholdsAndRefreshesOnFunctionComplete() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // Nulling the prefs binds the helper to this test's application, as in the start-screen
        // tests.
        PrefsHelper.prefs = null;
        battery(15, 420);
        // 64 GB of internal storage in 4 KB blocks, 40 % of it free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 6710886, 6710886);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        HomeDeviceInfoFragment fragment = HomeDeviceInfoFragment.Companion.newInstance();
        // commitNow attaches the fragment synchronously, so its views hold the figures before the
        // asserts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // 15 % is in the low range (0-20) and 42.0 °C is past 37 °C.
        assertEquals("当前电量：15%", fragment.binding.tvBatteryLevel.getText().toString());
        assertEquals("待机时间2小时", fragment.binding.tvStandbyTime.getText().toString());
        assertEquals("电池温度：42.0°C", fragment.binding.tvBatteryTemp.getText().toString());
        assertEquals(WARNING, color(fragment.binding.btnBattery));
        assertEquals(WARNING, color(fragment.binding.btnCool));
        // 16777216 blocks of 4 KB make 64.0 GB. 6710886 free blocks are 40 %, so 60 % is used,
        // which is enough to tint the storage button.
        assertEquals("内部总存储：64.0 GB", fragment.binding.tvTotalStorage.getText().toString());
        assertEquals("60%", fragment.binding.tvStoragePercent.getText().toString());
        assertEquals(WARNING, color(fragment.binding.btnCleanStorage));

        // The battery finish page (function 4) refreshes the battery figures.
        battery(80, 300);
        AppEventBus.getInstance().post(new FunctionCompleteEvent(4));
        // The idle runs any work the event posts to the main looper before the refreshed level is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前电量：80%", fragment.binding.tvBatteryLevel.getText().toString());
        assertEquals(NORMAL, color(fragment.binding.btnBattery));

        // The storage button opens the storage settings, the cooling button the device page.
        fragment.binding.btnCleanStorage.performClick();
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        fragment.binding.btnCool.performClick();
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        controller.destroy();
    }
}
