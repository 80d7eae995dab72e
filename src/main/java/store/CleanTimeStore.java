package store;

import storage.prefs.PrefsHelper;

/**
 * When the power saving last stopped apps.
 */
public class CleanTimeStore {

    public static void setPowerCleanTime(long time) {
        PrefsHelper.putLong("power_clean_time", time);
    }
}
