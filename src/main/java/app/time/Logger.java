package app.time;

import android.util.Log;

import config.AppConfig;

/**
 * Debug log of the app under one tag, written only in debug builds (AppConfig.isDebug()).
 */
public class Logger {
    public static final String TAG = "nopro";

    public static boolean isEnabled() {
        return AppConfig.instance.isDebug();
    }

    public static void debug(String message) {
        if (isEnabled()) {
            Log.d(TAG, message);
        }
    }

    public static void d(String message) {
        debug(message);
    }

    public static void info(String message) {
        if (isEnabled()) {
            Log.i(TAG, message);
        }
    }
}
