package store;

import storage.prefs.PrefsHelper;

/**
 * When the power saving last stopped apps.
 */
public class CleanTimeStore {

    public static void setPowerCleanTime(long time) {
        PrefsHelper.putLong2("power_clean_time", time);
    }
}
