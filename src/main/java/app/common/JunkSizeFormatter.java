package app.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.SecondJunkInfo;

import app.context.AppContextHolder;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Junk sizes as text, and stopping the processes the clean screens select.
 */
public class JunkSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Bytes as number text and unit in the largest unit that keeps the number at 1 or more, with
     * the given decimals and a dot, so the text parses with Float.parseFloat: 1536 gives "1.5" "KB".
     * The entity keeps the bytes as its number.
     */
    private static CountEntity toEntity(long bytes, int decimals) {
        double value = Math.max(bytes, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value)
                : String.format(Locale.US, "%." + decimals + "f", value);
        return new CountEntity(number, UNITS[unit], bytes);
    }

    public static CountEntity formatSize(long bytes) {
        return toEntity(bytes, 1);
    }

    public static CountEntity format(long bytes) {
        return formatSize(bytes);
    }

    public static CountEntity toCountEntity(long bytes) {
        return formatSize(bytes);
    }

    /** Like formatSize, without decimals once the number reaches 100: 150 MB gives "150" "MB". */
    public static CountEntity formatShortFileSize(long bytes) {
        CountEntity entity = toEntity(bytes, 1);
        return Float.parseFloat(entity.getTotalSize()) >= 100 ? toEntity(bytes, 0) : entity;
    }

    /**
     * Deletes the files of the entries checked as a whole (a three-level entry counts when both
     * its parts are checked); unchecked entries are left. Returns the bytes removed.
     */
    public static long cleanJunkFiles(List<FirstJunkInfo> list) {
        long cleaned = 0;
        for (FirstJunkInfo info : list) {
            boolean whole = info.isAllchecked()
                    || (info.isThreeLevel() && info.isCarefulIsChecked() && info.isUncarefulIsChecked());
            if (!whole || info.getSubGarbages() == null) {
                continue;
            }
            for (SecondJunkInfo sub : info.getSubGarbages()) {
                File file = new File(sub.getFilecatalog());
                if (file.exists() && FileSizeFormatter.deleteFile(file)) {
                    cleaned += sub.getGarbageSize();
                }
            }
        }
        return cleaned;
    }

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
