/*
 * Scans for the chat app's camera images on an io thread, fills the day groups from
 * FileDataManager.createTitles, and hands them to the fragment on the main thread. Deleting
 * follows the same path, then removes the files from those groups and tells the fragment. titles
 * is shared between the two, so deleteFiles prunes whatever loadData last built.
 */
package presenter;

import android.content.Context;
import android.os.Environment;

import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;
import com.module.qnli.tool.wechat.fragment.WXImgCameraFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import data.FileDataManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The camera images of the chat app: images under tencent/MicroMsg/WeiXin whose names start with
 * wx_camera (as the camera videos there), grouped by day.
 */
public class WxImgPresenter {
    public WXImgCameraFragment fragment;
    public List<FileTitleEntity> titles = new ArrayList<>();
    /**
     * Computed once, at construction, from the external storage root.
     */
    public String dir = Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg/WeiXin";

    public WxImgPresenter(WXImgCameraFragment fragment) {
        this.fragment = fragment;
    }

    public void loadData(Context context) {
        // titles is replaced before the background scan fills it, so the fragment receives this
        // same list object.
        titles = FileDataManager.createTitles(context);
        Observable.fromCallable(() -> {
                    List<File> files = new ArrayList<>();
                    FileDataManager.collect(new File(dir),
                            file -> file.getName().startsWith("wx_camera") && FileDataManager.isImage(file), files);
                    FileDataManager.addByDate(titles, files);
                    return titles;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> fragment.showFileTitles(result), Throwable::printStackTrace);
    }

    public void updateData(List<FileTitleEntity> list) {
        FileDataManager.computeSizes(list);
    }

    public void deleteFiles(List<FileChildEntity> files) {
        Observable.fromCallable(() -> {
                    FileDataManager.deleteFiles(files);
                    return files;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleted -> {
                    // Groups are pruned on the main thread, and only after every deletion has run.
                    FileDataManager.removeFromGroups(titles, deleted);
                    fragment.onFilesDeleted(deleted);
                }, Throwable::printStackTrace);
    }
}
