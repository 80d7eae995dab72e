/*
 * Keeps the image grid's activity between handle and reset, asks for confirmation with the image
 * count in the dialog text, then deletes each chosen file from disk along with its MediaStore row
 * matched by path, and finally asks the activity to drop the files from the grid.
 */
package imagelist;

import android.app.Activity;
import android.provider.MediaStore;

import com.module.qnli.tool.adapter.ImageShowAdapter;
import com.module.qnli.tool.img.ImageActivity;
import com.module.qnli.tool.wechat.bean.FileEntity;

import java.io.File;
import java.util.List;

import app.events.Event;
import app.events.EventHandler;
import dialog.ConfirmDialog;

/**
 * Deletes the images chosen on the image tool's grid: the files and their MediaStore rows.
 */
public class ImagePresenter implements EventHandler {
    public ImageActivity activity;

    public interface ConfirmCallback extends ConfirmDialog.OnConfirmListener {
    }

    @Override
    public void handle(Event view) {
        // The event is cast to ImageActivity, so handle must only receive that activity; any other
        // type throws ClassCastException.
        activity = (ImageActivity) view;
    }

    @Override
    public void reset() {
        activity = null;
    }

    public void showConfirmDialog(Activity context, int count, ConfirmCallback callback) {
        ConfirmDialog.show(context, "确定删除这" + count + "张图片?", callback);
    }

    public void deleteFiles(List<FileEntity> files) {
        for (FileEntity entity : files) {
            // The file is removed even with no activity attached; its MediaStore row is only
            // deleted while one is, since that needs the activity's ContentResolver.
            new File(entity.getPath()).delete();
            if (activity != null) {
                activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.ImageColumns.DATA + "=?", new String[]{entity.getPath()});
            }
        }
    }

    /**
     * Takes the deleted images off the grid and the shared list.
     */
    public void notifyFilesDeleted(List<FileEntity> files, ImageShowAdapter adapter) {
        if (activity != null) {
            activity.removeFiles(files);
        }
    }
}
