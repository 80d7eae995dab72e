package app.lifecycle2;

import android.app.Activity;

/**
 * Receives ActivityTracker's foreground and background transitions.
 */
public interface ForegroundListener {
    /**
     * ActivityTracker always passes 0 here.
     */
    void onForeground(Activity activity, long elapsedTime);

    void onBackground(String activityName);
}
