package data;

import android.content.Context;
import android.os.Environment;

import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;
import com.module.qnli.tool.wechat.fragment.WXImgChatFragment;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.common.DateUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The chat images of the chat app: every image in its per-account folders under tencent/MicroMsg
 * (names longer than 20 characters), outside their video folders, grouped by day like the other
 * image and video tabs (today, yesterday, this month, earlier). Saves copies to the album and
 * deletes chosen images.
 */
public class FileDataManager {
    private static final List<String> IMAGE_EXT = Arrays.asList("jpg", "jpeg", "png", "gif", "webp");

    public List<FileTitleEntity> titles = new ArrayList<>();
    public WXImgChatFragment fragment;
    public String dir = Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg";

    public FileDataManager(WXImgChatFragment fragment) {
        this.fragment = fragment;
    }

    public void load(Context context) {
        titles = createTitles(context);
    }

    /**
     * Scans on the io thread and hands the groups to the fragment on the main thread.
     */
    public void scan() {
        Observable.fromCallable(() -> {
                    File[] accounts = new File(dir).listFiles(file -> file.isDirectory() && file.getName().length() > 20);
                    List<File> files = new ArrayList<>();
                    for (File account : accounts == null ? new File[0] : accounts) {
                        collect(account, file -> isImage(file) && !file.getParentFile().getName().equals("video"), files);
                    }
                    addByDate(titles, files);
                    return titles;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> fragment.onImagesLoaded(result), Throwable::printStackTrace);
    }

    /**
     * Copies the files into DCIM/img_cl (same names), reporting the percentage copied; a failed
     * copy stops and shows the notice.
     */
    public void save(List<File> files) {
        File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "img_cl");
        destination.mkdirs();
        Observable.<Integer>create(emitter -> {
                    long total = 0;
                    for (File file : files) {
                        total += file.length();
                    }
                    long copied = 0;
                    for (File file : files) {
                        File target = new File(destination, file.getName());
                        copied += copy(file, target);
                        fragment.notifyMediaScan(target);
                        emitter.onNext(total == 0 ? 100 : (int) (copied * 100 / total));
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> fragment.onSaveProgress(progress), error -> fragment.showResultDialog());
    }

    /**
     * Deletes the files on the io thread, then tells the fragment.
     */
    public void delete(List<FileChildEntity> files) {
        Observable.fromCallable(() -> {
                    deleteFiles(files);
                    return files;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleted -> fragment.onDeleteFinished(deleted), Throwable::printStackTrace);
    }

    /**
     * Drops from titles the images no longer on storage (deleted in the preview or here), children
     * not yet paged in stay, and sets each group's size again from the files it holds now.
     */
    public void update(List<FileTitleEntity> groups) {
        for (FileTitleEntity title : titles) {
            title.lists.removeIf(child -> !new File(child.path).exists());
        }
        computeSizes(titles);
        computeSizes(groups);
    }

    public static void deleteFiles(List<FileChildEntity> files) {
        for (FileChildEntity file : files) {
            new File(file.path).delete();
        }
    }

    public static long copy(File source, File target) throws IOException {
        long copied = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
                copied += length;
            }
        }
        return copied;
    }

    /**
     * One group per entry of wx_time_titles: today, yesterday, this month, earlier.
     */
    public static List<FileTitleEntity> createTitles(Context context) {
        List<FileTitleEntity> titles = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.wx_time_titles);
        for (int i = 0; i < names.length; i++) {
            FileTitleEntity title = new FileTitleEntity();
            title.title = names[i];
            title.type = i;
            title.id = String.valueOf(i);
            titles.add(title);
        }
        return titles;
    }

    public static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return IMAGE_EXT.contains(name.substring(name.lastIndexOf('.') + 1));
    }

    public static void collect(File folder, FileFilter filter, List<File> out) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, filter, out);
            } else if (filter.accept(child)) {
                out.add(child);
            }
        }
    }

    /**
     * Puts the files, newest first, into the four day groups and sets the group sizes.
     */
    public static void addByDate(List<FileTitleEntity> titles, List<File> files) {
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long now = System.currentTimeMillis();
        for (File file : files) {
            FileChildEntity child = new FileChildEntity();
            child.name = file.getName();
            child.path = file.getPath();
            child.size = file.length();
            child.fileType = isImage(file) ? 0 : 1;
            if (DateUtils.isSameDay(now, file.lastModified())) {
                child.parentId = 0;
            } else if (DateUtils.isYesterday(file.lastModified())) {
                child.parentId = 1;
            } else if (DateUtils.isSameMonth(now, file.lastModified())) {
                child.parentId = 2;
            } else {
                child.parentId = 3;
            }
            titles.get(child.parentId).lists.add(child);
        }
        computeSizes(titles);
    }

    public static void computeSizes(List<FileTitleEntity> titles) {
        for (FileTitleEntity title : titles) {
            long size = 0;
            for (FileChildEntity child : title.lists) {
                size += child.size;
            }
            title.size = size;
        }
    }

    /**
     * Takes deleted files out of their groups (for the camera and saved tabs).
     */
    public static void removeFromGroups(List<FileTitleEntity> titles, List<FileChildEntity> files) {
        for (FileTitleEntity title : titles) {
            title.lists.removeAll(files);
        }
        computeSizes(titles);
    }
}
