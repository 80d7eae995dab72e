/*
 * Finds image and video files in account folders under a fixed external-storage folder, sorts them
 * into titled groups, and lets the user copy them to the public camera folder or delete them.
 * initTitles must fill the groups first, since the scan adds to groups 0 through 4 by index. Each
 * job does its file work on an io thread inside an RxJava Observable and passes results to the
 * fragment on the main thread: onDataLoaded after a scan, onSaveProgress with a percentage while
 * saving, and handleDeleteResult after deleting. The fields sum and position are shared by
 * saveToAlbum and copyFile to give one progress figure across all files of a save.
 */
package bravevel;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.common.DateUtils;

import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;
import com.module.qnli.tool.wechat.fragment.WXVideoChatFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class WxCleaner {

    /**
     * Groups in the order of the resource array; a group's index in this list is the parentId its
     * files carry.
     */
    public List<FileTitleEntity> titles = new ArrayList<>();
    public List<FileTitleEntity> toAddFileList = new ArrayList<>();
    /**
     * Root of the scan; only its direct subfolders with names longer than 20 characters are
     * searched.
     */
    public String dir = Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg";
    public WXVideoChatFragment fragment;

    public Disposable disposable;

    /**
     * Total bytes of the current save, set before copying starts; the divisor of every progress
     * percentage.
     */
    public long sum = 0;
    /**
     * Bytes copied so far in the current save, counted across all its files; saveToAlbum resets it
     * to 0.
     */
    public long position = 0;

    /**
     * Every result and progress callback of this class goes to this fragment.
     */
    public WxCleaner(WXVideoChatFragment fragment) {
        this.fragment = fragment;
    }




    public void refresh() {
        // The scan fills fresh copies of the titles, so files are not added twice and the lists
        // the adapter shows are not changed on the io thread.
        List<FileTitleEntity> fresh = new ArrayList<>();
        for (FileTitleEntity t : titles) {
            fresh.add(FileTitleEntity.copyObject(t.id, t.title, t.type, 0, t.isExpand, false));
        }
        titles = fresh;
        getFiles();
    }

    public final void getFiles() {
        // subscribeOn puts the scan on an io thread, and observeOn moves onNext to the main
        // thread, where sizes are summed and the fragment gets the groups; the single empty value
        // only signals that the scan has finished.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                scanCacheDir(dir);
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
                    public void onNext(String o) {
                        computeFileSize(titles);
                        fragment.onDataLoaded(titles);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sets each group's size to the sum of its files' sizes, so files of 100 and 250 bytes give
     * 350; a null or empty list of groups changes nothing.
     */
    public void computeFileSize(List<FileTitleEntity> lists) {
        if (lists == null || lists.size() == 0) {
            return;
        }
        for (FileTitleEntity fileTitleEntity : lists) {
            long size = 0l;
            List<FileChildEntity> fileChildEntities = fileTitleEntity.lists;
            for (FileChildEntity childEntity : fileChildEntities) {
                size = size + childEntity.size;
            }
            fileTitleEntity.size = size;

        }
    }


    /**
     * Looks only at the root, then the account folders, then a folder named exactly video in each;
     * nothing deeper is entered. listFiles returns null on an I/O error or missing permission, so
     * each level checks for it.
     */
    public final void scanCacheDir(String path) {
        File file = new File(path);
        if (!file.isDirectory()){
            return;
        }
        File[] files = file.listFiles();
        if (files == null){
            return;
        }
        for (File scanFile : files) {
            // Folders with short names are skipped; a name of 21 or more characters counts as an
            // account folder.
            if (scanFile.isDirectory() && scanFile.getName().length() > 20) {
                File[] accountChildren = scanFile.listFiles();
                if (accountChildren !=null){
                    for (File childFile : accountChildren) {
                        if (childFile.isDirectory()) {
                            if (childFile.getName().equals("video")) {
                                File[] videoChildren = childFile.listFiles();
                                if (videoChildren != null) {
                                    for (File mediaFile : videoChildren) {
                                        if (!mediaFile.isDirectory()) {
                                            // Images always go to group 0, whatever their age, and
                                            // do not set fileType.
                                            if (mediaFile.getName().endsWith(".jpg") || mediaFile.getName().endsWith(".png")) {
                                                FileChildEntity entity = new FileChildEntity();
                                                entity.name = mediaFile.getName();
                                                entity.path = mediaFile.getPath();
                                                entity.size = mediaFile.length();
                                                entity.parentId = 0;
                                                titles.get(0).lists.add(entity);
                                            } else if (mediaFile.getName().endsWith(".mp4")) {
                                                FileChildEntity entity = new FileChildEntity();
                                                entity.name = mediaFile.getName();
                                                entity.path = mediaFile.getPath();
                                                entity.size = mediaFile.length();
                                                entity.fileType = 1;
                                                Log.i("WXCleanImg.class","file="+mediaFile.getName()+",time="+mediaFile.lastModified());
                                                // This local position hides the progress field of
                                                // the same name.
                                                int position = 0;
                                                // The checks run in order, so a video from today
                                                // lands in group 1, one from yesterday in group 2
                                                // even when yesterday fell in last month, one from
                                                // earlier this month in group 3, and anything older
                                                // in group 4.
                                                if (DateUtils.isSameDay(System.currentTimeMillis(), mediaFile.lastModified())) {
                                                    position = 1;
                                                } else if (DateUtils.isYesterday(mediaFile.lastModified())) {
                                                    position = 2;
                                                } else if (DateUtils.isSameMonth(System.currentTimeMillis(), mediaFile.lastModified())) {
                                                    position = 3;
                                                } else {
                                                    position = 4;
                                                }
                                                entity.parentId = position;
                                                titles.get(position).lists.add(entity);
                                            }
                                        }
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
     * Each group's type and id both take its index in the array, so the array order decides which
     * title groups 0 to 4 show; the array needs at least five entries or the scan's get calls
     * throw. Calling this again appends a second set rather than replacing the first.
     */
    public void initTitles(Context mContext) {
        String[] fileTypes = mContext.getResources().getStringArray(R.array.wx_file_titles);
        for (int i = 0; i < fileTypes.length; i++) {
            FileTitleEntity entity = new FileTitleEntity();
            entity.title = fileTypes[i];
            entity.type = i;
            entity.id = String.valueOf(i);
            titles.add(entity);
        }
    }


    /**
     * 将图片转存入相册
     *
     * @param files
     */
    public void saveToAlbum(List<File> files) {
        sum = 0;
        position = 0;
        String dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/img_cl";
        File destination = new File(dest);
        // mkdir creates only the last folder level.
        if (!destination.exists()) destination.mkdir();

        // Sizes are summed before copying so each chunk's percentage is of the whole save, not of
        // one file.
        for (File file : files) {
            sum += file.length();
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws IOException {
                for (File file : files) {
                    // A failed copy has ended the stream; the rest are not copied.
                    if (emitter.isDisposed()) break;
                    // Files keep their own names, so a file of the same name already in the folder
                    // is overwritten by FileOutputStream.
                    File target = new File(dest, file.getName());//生成文件
                    copyFile(file, target, emitter);
                }

                emitter.onComplete();
            }

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept as the handle of the running save.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer o) {

                        // o is the overall percentage from copyFile, sent once per 1024-byte
                        // chunk, so the same value often repeats.
                        fragment.onSaveProgress(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.showWaitDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Copies in 1024-byte chunks, adding each chunk to the shared position and emitting the
     * overall percentage after every write.
     */
    public final void copyFile(File src, File dest, ObservableEmitter<Integer> emitter) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
                position = position + len;
                // With sum 4096 and position 1024 this gives (int)(0.25 * 100) = 25.
                int rate = (int) (position * 1.0f / sum * 100);
                emitter.onNext(rate);

            }
        } catch (Exception e) {
            // Ends the stream; onError tells the fragment on the main thread.
            emitter.onError(e);
        } finally {
            if (is != null) is.close();
            if (os != null) os.close();
            // The fragment is asked to scan the target even when the copy failed, and this call
            // runs on the io thread.
            fragment.scanFile(dest);
        }

    }


    /**
     * Deletes on an io thread, then on the main thread unselects the entries whose files remain
     * and passes the deleted ones to the fragment.
     */
    public void deleteFiles(List<FileChildEntity> lists) {
        // Filled on the io thread and read only in onNext on the main thread, after the delete
        // loop has finished.
        List<FileChildEntity> deleted = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                for (FileChildEntity l:lists){
                    File f = new File(l.path);
                    // delete returns false when the file is missing or cannot be removed; only
                    // entries whose delete succeeded are recorded.
                    if (f.delete()) deleted.add(l);
                }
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
                    public void onNext(String o) {
                        // A file that could not be deleted stays in the list, unselected.
                        for (FileChildEntity l : lists) {
                            if (!deleted.contains(l)) l.isSelect = false;
                        }
                        fragment.handleDeleteResult(deleted);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
