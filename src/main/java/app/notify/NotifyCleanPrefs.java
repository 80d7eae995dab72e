package app.notify;

import storage.prefs.PrefsHelper;

/**
 * The notification-cleaning switch, under the key the settings screen writes.
 */
public class NotifyCleanPrefs {
    public static final String KEY_ENABLE_CLEAN_NOTIFICATION = "key_enable_clean_notification";

    public static boolean isCleanNotificationEnabled() {
        return PrefsHelper.getBoolean(KEY_ENABLE_CLEAN_NOTIFICATION, true);
    }

    public static void setCleanNotificationEnabled(boolean enabled) {
        PrefsHelper.put(KEY_ENABLE_CLEAN_NOTIFICATION, enabled);
    }
}
