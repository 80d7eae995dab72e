/*
 * Reads battery state from the sticky battery-changed broadcast and turns it into a temperature in
 * degrees and a charge percentage, returning 0 when no broadcast is available.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryInfo {
    public final Context context;

    public BatteryInfo(Context context) {
        this.context = context;
    }

    // 获取电池Intent
    public final Intent getBatteryIntent() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering with a null receiver returns the last sticky battery broadcast without
        // subscribing to future ones; it can be null.
        return context.registerReceiver(null, filter);
    }

    // 获取电池温度
    public final float getBatteryTemperature() {
        Intent batteryStatus = getBatteryIntent();
        // The extra is in tenths of a degree, so 312 becomes 31.2.
        return batteryStatus != null ? (float) (batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0) : 0;
    }

    // 获取电池剩余电量百分比
    public final int getBatteryLevel() {
        Intent batteryStatus = getBatteryIntent();
        // Level is scaled to a percentage and truncated, e.g. level 45 of scale 100 gives 45.
        return batteryStatus != null ? (int) ((float) batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) * 100.0f) : 0;
    }
}
