package preview;

import com.module.qnli.tool.wechat.bean.FileEntity;

import java.util.List;

import app.common.FileSizeFormatter;

/**
 * Hands the list being previewed from a list screen to the preview screen and back; the same list
 * object travels, so selection and removal made on one screen show on the other.
 */
public class PreviewHolder {
    public static List<FileEntity> files;

    public static String formatSize(long size) {
        return FileSizeFormatter.formatSize(size);
    }
}
