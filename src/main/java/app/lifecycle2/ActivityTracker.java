package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppContextHolder;

import app.time.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Derives app foreground and background transitions from activity lifecycle events, and tracks the
 * resumed activity and every created, not yet destroyed activity. Constructing it registers it
 * with the Application.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker instance;

    public boolean isForeground = false;
    public boolean isResumed;
    public int startedCount;
    public Activity currentActivity;
    public final List<ForegroundListener> listeners;
    public ArrayList<Activity> activities;
    public Handler handler;

    public static ActivityTracker getInstance() {
        return getInstance(AppContextHolder.getApplication());
    }

    public ActivityTracker(Application application) {
        startedCount = 0;
        isResumed = false;
        // Copy-on-write, so a listener can add or remove listeners while being notified without a
        // ConcurrentModificationException.
        listeners = new CopyOnWriteArrayList<>();
        activities = new ArrayList<>();
        handler = null;
        register(application);
    }

    /**
     * Creates the tracker lazily. The Application argument only matters on the first call; later
     * calls return the existing instance and ignore it.
     */
    public static ActivityTracker getInstance(Application application) {
        if (instance == null) {
            instance = new ActivityTracker(application);
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    /**
     * 主动关闭所有广告类Activity
     */
    public final void finishAdActivities() {
        // Matches on substrings of the fully qualified class name and skips activities already
        // finishing or destroyed. Any exception ends the loop and is only printed.
        try {
            for (Activity activity : activities) {
                if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
                    String name = activity.getClass().getName();
                    if (name.contains("com.kwad.") || name.contains("com.qq.") || name.contains("com.anythink.") || name.contains("com.baidu.")) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishAdActivitiesIfBackground() {
        if (!ForegroundState.isForeground()) {
            finishAdActivities();
        }
    }

    /**
     * Drops every delayed check posted by scheduleForegroundCheck and releases the handler, so the
     * next schedule creates a new one.
     */
    public final void removePendingCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public ActivityTracker register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
        return this;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    /**
     * Only posts while already in the background, and each call posts another check. Returning to
     * the foreground clears them in onActivityStarted, and the check re-reads the state when it
     * runs. new Handler() binds to the calling thread's Looper.
     */
    public void scheduleForegroundCheck() {
        if (!ForegroundState.isForeground()) {
            if (handler == null) {
                handler = new Handler();
            }
            // 延迟 800ms 后若仍在后台，则关闭广告类Activity
            handler.postDelayed(this::finishAdActivitiesIfBackground, 800);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        try {
            // Applied to every created activity, including third-party ones, so none of their
            // windows can be screenshotted.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only if it is still the current one, so a newer resumed activity is kept.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
        activities.remove(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        this.isResumed = false;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.currentActivity = activity;
        isResumed = true;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (Logger.isEnabled()) {
            Logger.debug(">>>ActivityStarted: " + activity.getClass().getName());
        }
        // Counts started but not yet stopped activities. Only the first start after a background
        // transition notifies listeners, and it always reports an elapsed time of 0.
        this.startedCount += 1;
        if (!this.isForeground) {
            this.isForeground = true;
            removePendingCallbacks();
            Logger.debug(">回到了前台");
            ForegroundState.setForeground(true);
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ForegroundListener listener = (ForegroundListener) iterator.next();
                listener.onForeground(activity, 0L);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        this.startedCount -= 1;

        // Going to the background needs all of these: nothing resumed, currently foreground, a
        // count of zero, and the process not reported as visible. Otherwise no state changes and
        // no listener is called.
        if (!this.isResumed) {
            boolean hasOnFront = this.isForeground;
            if (hasOnFront) {
                boolean hasActivityOnFront = this.startedCount > 0;

                if (!hasActivityOnFront) {
                    if (!ForegroundState.isTopProcess()) {
                        Logger.debug(">回到了后台");
                        this.isForeground = false;
                        ForegroundState.setForeground(false);
                        Iterator iterator = this.listeners.iterator();
                        while (iterator.hasNext()) {
                            ForegroundListener listener = (ForegroundListener) iterator.next();
                            listener.onBackground(activity.getClass().getSimpleName());
                        }
                    }
                }
            }
        }
    }
}
