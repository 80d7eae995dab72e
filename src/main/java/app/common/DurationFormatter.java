package app.common;

import android.media.MediaMetadataRetriever;

import java.util.Locale;

/**
 * A media file's play length as text.
 */
public class DurationFormatter {

    /** The length of the video or audio file at path as "mm:ss" (or "h:mm:ss"); "00:00" if unknown. */
    public static String format(String path) {
        long millis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                millis = Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            millis = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return format(millis);
    }

    static String format(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
