package fenrino;

import android.util.Log;

import logging.Logger;

/**
 * Writes to the system log under one tag; debug lines only when the tag is loggable at DEBUG.
 */
public class DefaultLogger implements Logger {
    public static final String TAG = "fenrino";

    @Override
    public void debug(String message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message);
        }
    }

    @Override
    public void info(String message) {
        Log.i(TAG, message);
    }

    @Override
    public void warning(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    @Override
    public void error(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
