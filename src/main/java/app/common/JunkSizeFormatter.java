package app.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import app.context.AppContextHolder;

/**
 * Junk sizes as text, and stopping the processes the clean screens select.
 */
public class JunkSizeFormatter {

    /** The system's short size text for the given bytes, e.g. "1.5 MB". */
    public static String format(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /** Stops a background app: its package's background processes, and its process by id. */
    public static void killProcess(String packageName, int pid) {
        Context context = AppContextHolder.getContext();
        if (context != null && packageName != null && !packageName.equals(context.getPackageName())) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.killBackgroundProcesses(packageName);
            }
        }
        if (pid > 0 && pid != android.os.Process.myPid()) {
            android.os.Process.killProcess(pid);
        }
    }
}
