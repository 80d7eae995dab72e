/*
 * Checks that DeviceInfo takes the battery level and the temperature from the sticky battery
 * broadcast that the application holds.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import app.context.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void batteryFiguresComeFromTheStickyIntent() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 325);
        // The intent is sent sticky, so a later read of ACTION_BATTERY_CHANGED gets this intent
        // back without waiting for a new broadcast.
        app.sendStickyBroadcast(battery);

        DeviceInfo info = DeviceInfo.Companion.getInstance();
        // The level is scaled to a percentage: 45 out of a scale of 50 gives 90.
        assertEquals(90, info.getBatteryLevel(app));
        // The temperature extra is in tenths of a degree, so 325 becomes 32.5.
        assertEquals(32.5f, info.getTemperature(app), 0.001f);
    }
}
