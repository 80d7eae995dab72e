/*
 * Finds WeChat camera videos on external storage, sorts them into four date groups, totals each
 * group's size and passes the groups to the fragment. initTitles builds the groups from a string
 * array and then starts loadVideos. loadVideos runs the recursive scanVideos on an io thread, then
 * calls computeSizes and fragment.updateTitles on the main thread. The shared titles list is
 * filled in the background and read on the main thread once scanning has finished.
 */
package bravevel;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.common.DateUtils;

import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;
import com.module.qnli.tool.wechat.fragment.WXVideoCameraFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeChatVideoScanner{

    /**
     * Base directory under external storage; loadVideos appends "/WeiXin" to get the scan root.
     */
    public String microMsgDir = Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg";
    /**
     * The list index of each group equals its type, and scanVideos treats indices 0 to 3 as today,
     * yesterday, this month and earlier.
     */
    public List<FileTitleEntity> titles = new ArrayList<>();
    public WXVideoCameraFragment fragment;
    public int scanCount = 0;
    public int totalCount = 0;

    public WeChatVideoScanner(WXVideoCameraFragment fragment) {
        this.fragment = fragment;
    }

    public void initTitles(Context context) {
        // The order of the array entries fixes which title each date bucket gets, and the array
        // needs at least four entries or scanVideos throws on titles.get(3). Calling this again
        // appends another set of titles, while the scan still fills only indices 0 to 3.
        String[] names = context.getResources().getStringArray(R.array.wx_time_titles);
        for (int i = 0;i < names.length; i++){
            FileTitleEntity title = new FileTitleEntity();
            title.title = names[i];
            title.type = i;
            title.id = String.valueOf(i);
            titles.add(title);
        }
        loadVideos();
    }

    // Recursively collects WeChat camera videos, grouped by today, yesterday, this month and earlier.
    public final void scanVideos(final String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            // listFiles returns null when the directory can't be read, so such directories are
            // skipped.
            if (files != null && files.length > 0) {
                for (File entry : files) {
                    if (entry.isDirectory()) {
                        scanVideos(path + "/" + entry.getName());
                    } else {
                        // Matching is case-sensitive: "wx_camera_01.mp4" is kept,
                        // "WX_CAMERA_01.MP4" is not.
                        if (entry.getName().startsWith("wx_camera") && entry.getName().endsWith(".mp4")) {
                            FileChildEntity child = new FileChildEntity();
                            child.name = entry.getName();
                            child.path = entry.getPath();
                            child.size = entry.length();
                            child.fileType = 1;
                            Log.i("WXImgCamera.class","filename=" + child.path);
                            // The date checks run in order and the first match wins, so a file
                            // modified today lands only in group 0 and not also in the this-month
                            // group.
                            boolean isSameDay = DateUtils.isSameDay(System.currentTimeMillis(), entry.lastModified());
                            if (isSameDay) {
                                titles.get(0).lists.add(child);
                            } else {
                                boolean isYesterday = DateUtils.isYesterday(entry.lastModified());
                                if (isYesterday) {
                                    titles.get(1).lists.add(child);
                                } else {
                                    boolean isSameMonth = DateUtils.isSameMonth(System.currentTimeMillis(), entry.lastModified());
                                    if (isSameMonth) {
                                        titles.get(2).lists.add(child);
                                    } else {
                                        // Any file that matched none of the earlier checks falls
                                        // into the last group.
                                        titles.get(3).lists.add(child);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes every group's total from its children and overwrites the old value, so an empty
     * group gets 0; children of 3 MB and 5 MB give 8 MB.
     */
    public void computeSizes(List<FileTitleEntity> titles) {
        if (titles == null || titles.size() == 0) {
            return;
        }
        for (FileTitleEntity fileTitleEntity : titles) {
            long size = 0;
            for (FileChildEntity fileChildEntity : fileTitleEntity.lists) {
                size += fileChildEntity.size;
            }
            fileTitleEntity.size = size;
        }
    }


    public final void loadVideos() {
        final String weiXinDir = microMsgDir + "/WeiXin";
        // subscribeOn runs the scan on an io thread and observeOn delivers onNext on the main
        // thread. The single empty string only signals that the scan has finished.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                scanVideos(weiXinDir);
                emitter.onNext("");
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String string) {

                        // Sizes are summed only after the scan has filled every group.
                        computeSizes(titles);
                        fragment.updateTitles(titles);
                    }

                    // If the scan throws, the error ends here and the fragment is not updated.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
