package preview;

import app.common.FileSizeFormatter;

/**
 * Hands the list being previewed from a list screen to the preview screen and back; the same list
 * object travels, so selection and removal made on one screen show on the other.
 */
public class PreviewHolder {

    public static String formatSize(long size) {
        return FileSizeFormatter.formatSize(size);
    }
}
