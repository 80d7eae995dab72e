/*
 * Fills the saved-videos tab: the four day groups are built first on the calling thread, then an
 * io-thread pass walks the chat app's WeiXin folder, sorts the matching videos into those groups,
 * and the filled groups reach onDataLoaded on the main thread. A failure in the scan is only
 * printed, so the list is never updated.
 */
package com.module.qnli.tool.wechat.fragment;

import android.os.Environment;

import com.module.qnli.tool.wechat.bean.FileTitleEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import data.FileDataManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The saved videos tab: the chat tab's list over the videos under tencent/MicroMsg/WeiXin other
 * than the camera's (wx_camera...), grouped by day.
 */
public class WXVideoSaveListFragment extends WXVideoChatFragment {

    public static WXVideoSaveListFragment newInstance() {
        return new WXVideoSaveListFragment();
    }

    @Override
    public void loadVideos() {
        // createTitles reads string resources, so getContext() must be non-null here, meaning the
        // fragment is attached.
        List<FileTitleEntity> titles = FileDataManager.createTitles(getContext());
        File dir = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/WeiXin");
        Observable.fromCallable(() -> {
                    List<File> files = new ArrayList<>();
                    // collect descends into subfolders itself, so the filter sees only plain
                    // files; "VID_1.mp4" is kept and "wx_camera_1.mp4" is skipped, and the
                    // case-sensitive check leaves out ".MP4".
                    FileDataManager.collect(dir, file -> !file.getName().startsWith("wx_camera") && file.getName().endsWith(".mp4"), files);
                    FileDataManager.addByDate(titles, files);
                    return titles;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, Throwable::printStackTrace);
    }
}
