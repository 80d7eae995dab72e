/*
 * Supplies the numbers for a device status screen by combining storage, RAM, battery level and
 * temperature readings with random percentages and values kept in CleanSettings and PrefsHelper.
 * Readings come fresh from StorageInfo, BatteryInfo and RamInfo on each call. The random
 * percentages and the hour estimate are cached in instance fields once chosen. The shared instance
 * is created by Companion.getInstance, while the static getInstance only returns the field and
 * yields null before that. scheduleCleanup stores a battery-dependent minute count in
 * CleanSettings, and getEstimatedTimeText reads the minutes from there.
 */
package app.device;

import android.content.Context;

import app.common.CleanSettings;
import app.common.FileSizeFormatter;
import app.common.NumberUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import storage.prefs.PrefsHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DeviceInfo {
    public static final DeviceInfo.Companion Companion = new DeviceInfo.Companion((DefaultConstructorMarker)null);
    /**
     * Volatile so that an instance published inside the Companion lock is fully visible to threads
     * that read it without locking.
     */
    public static volatile DeviceInfo instance;
    /**
     * For this field and the two percent fields below, zero means no value has been chosen yet,
     * which triggers a lazy fill.
     */
    public int estimatedHours;
    public int highPercent;
    public int lowPercent;
    public float midPercent;

    public final float roundToOneDecimal(double value) {
        // Rounds half up to one decimal, so 6.24 gives 6.2 and 6.26 gives 6.3.
        BigDecimal bd = (new BigDecimal(value)).setScale(1, RoundingMode.HALF_UP);
        Intrinsics.checkNotNullExpressionValue(bd, "bd.setScale(1, RoundingMode.HALF_UP)");
        return bd.floatValue();
    }

    public static final void setInstance(DeviceInfo deviceInfo) {
        instance = deviceInfo;
    }

    public final int estimateHours(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Maps the battery percentage onto twelve hours, rounding up: 55% gives 0.55 × 12 = 6.6,
        // which becomes 7.
        this.estimatedHours = (int) Math.ceil((float) this.getBatteryLevel(context) / 100.0 * 12.0);
        return this.estimatedHours;
    }

    public static final DeviceInfo getInstance() {
        return instance;
    }

    public final float getCleanableStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        double totalMemory = (double)this.getTotalMemoryGB(context);
        // Takes total RAM in GB times highPercent, e.g. 8.0 GB at 78% gives 6.24, rounded to 6.2.
        return this.roundToOneDecimal(totalMemory * ((double)this.getHighPercent() / (double)100));
    }

    public final float getCleanedDelta(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads a stored byte count (0 if absent), formats it as a GB string and later parses it
        // back, so used 40.0 minus 2.5 gives 37.5.
        String cleaned = FileSizeFormatter.getUnitGB(PrefsHelper.getLong("mkv_key_home_cleaned_data_b", 0L));
        float used = this.getStorageUsedGB(context);
        Intrinsics.checkNotNullExpressionValue(cleaned, "cleaned");
        return this.roundToOneDecimal(used - Float.parseFloat(cleaned));
    }

    public final float getCleanedPercent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Relates the used-minus-cleaned GB to total storage GB, e.g. 37.5 / 128 × 100 ≈ 29.3.
        return this.getCleanedDelta(context) / this.getTotalStorageGB(context) * 100.0F;
    }

    public final int getHighPercent() {
        // Picked once per instance from NumberUtils' 70–85 range and then kept, so repeated calls
        // and getCleanableStorage agree.
        if (this.highPercent == 0) {
            String tmp = NumberUtils.randomIntString(70, 85);
            Intrinsics.checkNotNullExpressionValue(tmp, "mathRandom(70, 85)");
            this.highPercent = Integer.parseInt(tmp);
        }

        return this.highPercent;
    }

    public final float getLowCleanableMemory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        double totalMemory = (double)this.getTotalMemoryGB(context);
        // Same calculation as getCleanableStorage but with the 15–30 lowPercent.
        return this.roundToOneDecimal(totalMemory * ((double)this.getLowPercent() / (double)100));
    }

    public final int getLowPercent() {
        if (this.lowPercent == 0) {
            String tmp = NumberUtils.randomIntString(15, 30);
            Intrinsics.checkNotNullExpressionValue(tmp, "mathRandom(15, 30)");
            this.lowPercent = Integer.parseInt(tmp);
        }

        return this.lowPercent;
    }

    public final float getMidPercent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Draws a new 40–60 value on every call and overwrites the cached one.
        this.midPercent = NumberUtils.randomInt(40, 60);
        return this.midPercent;
    }

    public final float getMidPercentDelta(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Draws only when nothing is cached, so repeated deltas use the same base minus
        // CleanSettings.getSaveCoolNum.
        if (this.midPercent <= 0.0F) {
            this.midPercent = this.getMidPercent(context);
        }

        return this.midPercent - CleanSettings.getSaveCoolNum();
    }

    public final float getStorageUsedGB(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StorageInfo ds = new StorageInfo(context);
        // Used bytes go through the GB formatter as text and are parsed back, so the result has
        // whatever precision that string carries.
        String used = FileSizeFormatter.getUnitGB((float) ds.getTotalStorage() - ds.getAvailableStorage());
        Intrinsics.checkNotNullExpressionValue(used, "getUnitGB(used)");
        return Float.parseFloat(used);
    }

    public final double getStorageUsedPercent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StorageInfo ds = new StorageInfo(context);
        double total = (double)ds.getTotalStorage();
        double used = total - (double)ds.getAvailableStorage();
        // Works on raw byte counts with no rounding: 128e9 total and 32e9 available give 75.0.
        return used / total * 100;
    }

    public final float getTemperature(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return (new BatteryInfo(context)).getBatteryTemperature();
    }

    public final float getTemperatureDelta(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Battery temperature minus the saved number, rounded, e.g. 36.8 − 2.0 = 34.8.
        return this.roundToOneDecimal(this.getTemperature(context) - CleanSettings.getSaveCoolNum());
    }

    public final float getTotalMemoryGB(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return RamInfo.Companion.getInstance().getTotalMemoryGB(context);
    }

    public final float getTotalStorageGB(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Total bytes are formatted to a GB string and parsed, mirroring getStorageUsedGB so the
        // two are comparable.
        String total = FileSizeFormatter.getUnitGB((new StorageInfo(context)).getTotalStorage());
        Intrinsics.checkNotNullExpressionValue(total, "getUnitGB(total)");
        return Float.parseFloat(total);
    }

    public final String getEstimatedTimeText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A zero estimate, as at 0% battery, is recomputed on each call.
        if (this.estimatedHours == 0) {
            this.estimatedHours = this.estimateHours(context);
        }

        // Joins the hours with the hour and minute unit words, using the minute count stored in
        // CleanSettings.
        return this.estimatedHours + "小时" + CleanSettings.getRandomCleanedBatteryMinutes() + "分钟";
    }

    public final void scheduleCleanup(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int level = this.getBatteryLevel(context);
        // Picks the random minute range by battery tier: at least 70% uses 30–59, at least 50%
        // uses 20–50, at least 20% uses 10–45, at least 10% uses 10–30, and anything lower uses
        // 5–15; 80% therefore falls in 30–59.
        int minutes = level >= 70 ? Integer.parseInt(NumberUtils.randomIntString(30, 59)) : (level >= 50 ? Integer.parseInt(NumberUtils.randomIntString(20, 50)) : (level >= 20 ? Integer.parseInt(NumberUtils.randomIntString(10, 45)) : (level >= 10 ? Integer.parseInt(NumberUtils.randomIntString(10, 30)) : Integer.parseInt(NumberUtils.randomIntString(5, 15)))));
        CleanSettings.setRandomCleanedBatteryMinutes(minutes);
    }

    public DeviceInfo() {
    }

    public final int getBatteryLevel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return (new BatteryInfo(context)).getBatteryLevel();
    }

    public DeviceInfo(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        public Companion() {

        }

        // Lazily creates the shared instance with double-checked locking
        public final DeviceInfo getInstance() {
            // The lock is the Companion object itself, and the second read inside it keeps two
            // racing threads from each creating an instance.
            DeviceInfo instance = DeviceInfo.instance;
            if (instance == null) {
                synchronized(this) {
                    instance = DeviceInfo.instance;
                    if (instance == null) {
                        instance = new DeviceInfo();
                        DeviceInfo.setInstance(instance);
                    }
                }
            }

            return instance;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
