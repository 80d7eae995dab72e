package app.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * File sizes as text, and the file helpers the size lists share.
 */
public class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Bytes as GB with two decimals and a dot, so that the text parses back with Float.parseFloat:
     * 1610612736 gives "1.50".
     */
    public static String getUnitGB(float bytes) {
        return String.format(Locale.US, "%.2f", bytes / (1024f * 1024f * 1024f));
    }

    /** Bytes in the largest unit that keeps the number at 1 or more: 1536 gives "1.50KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + "B";
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f", value) + UNITS[unit];
    }

    public static String format(long bytes) {
        return formatSize(bytes);
    }

    /** Shows the file itself (image, or a video's frame) as its icon. */
    public static void loadIcon(ImageView imageView, File file) {
        Glide.with(imageView).load(file).into(imageView);
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
