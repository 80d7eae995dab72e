package app.lifecycle2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.context.AppContextHolder;

import app.time.AppInfo;
import app.time.Logger;

import java.util.List;

/**
 * Process-wide foreground flag, written by ActivityTracker on each transition and read by its
 * delayed checks.
 */
public class ForegroundState {
    public static boolean foreground = false;

    public static void setForeground(boolean foreground) {
        ForegroundState.foreground = foreground;
    }

    /**
     * 判断本应用进程是否处于可见状态
     */
    public static boolean isTopProcess() {
        // True only when a process named after this package has importance exactly
        // IMPORTANCE_VISIBLE. A null context, service or list, or any exception, gives false.
        Context context = AppContextHolder.getContext();
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
                    if (processInfoList != null) {
                        String topProcessName = AppInfo.getPackageName();
                        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                                    && TextUtils.equals(topProcessName, info.processName)) {
                                Logger.debug(">回到了，是 topProcessName");
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.debug(">回到了，不是 topProcessName");
        return false;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
