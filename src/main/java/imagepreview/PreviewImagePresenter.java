package imagepreview;

import android.app.Activity;

import com.module.qnli.tool.img.PreviewImageActivity;
import com.module.qnli.tool.wechat.bean.FileEntity;

import java.util.List;

import app.events.Event;
import app.events.EventHandler;
import dialog.ConfirmDialog;

/**
 * Asks before the preview deletes its chosen images and updates the pages after.
 */
public class PreviewImagePresenter implements EventHandler {
    public PreviewImageActivity activity;

    public interface ConfirmCallback extends ConfirmDialog.OnConfirmListener {
    }

    @Override
    public void handle(Event view) {
        activity = (PreviewImageActivity) view;
    }

    @Override
    public void reset() {
        activity = null;
    }

    public void showConfirmDialog(Activity context, int count, ConfirmCallback callback) {
        ConfirmDialog.show(context, "确定删除这" + count + "张图片?", callback);
    }

    /**
     * The files are already gone (the activity removed them); this updates the preview.
     */
    public void deleteFiles(List<FileEntity> files) {
        if (activity != null) {
            activity.onFilesDeleted(files);
        }
    }
}
