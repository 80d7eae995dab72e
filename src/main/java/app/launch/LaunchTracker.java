package app.launch;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

/**
 * When the app was launched: the wall time at which its process started.
 */
public final class LaunchTracker {
    private static final long CLASS_LOAD_TIME = System.currentTimeMillis();

    private LaunchTracker() {
    }

    public static long getLaunchTime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
        }
        return CLASS_LOAD_TIME;
    }
}
