package mvp;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.module.qnli.big.CleanBigFileActivity;
import com.module.qnli.big.bean.FirstLevelEntity;
import com.module.qnli.big.bean.SecondLevelEntity;
import com.module.qnli.big.bean.ThirdLevelEntity;

import app.base.BasePresenter;
import app.common.JunkSizeFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Finds the large files on external storage, hands them to the activity as one group of file
 * kinds, and deletes the files the user checked.
 */
public class CleanBigFilePresenter extends BasePresenter<CleanBigFileActivity, Object> {

    /** Files of at least this many bytes count as big. */
    public static final long BIG_FILE_SIZE = 10L * 1024 * 1024;

    /** Kinds by type 1-5, as the list shows them. */
    public static final String[] TYPE_NAMES = {"视频", "音频", "图片", "文档", "其他"};

    public CleanBigFilePresenter(CleanBigFileActivity activity) {
        this.view = activity;
    }

    /**
     * Starts the scan; on the main thread the activity then gets the group and the found size.
     */
    @SuppressLint("CheckResult")
    public void initPresenter() {
        File root = Environment.getExternalStorageDirectory();
        view.onScanStart(root.getTotalSpace());
        Observable.fromCallable(() -> findBigFiles(root))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFiles);
    }

    private void showFiles(List<File> files) {
        if (view == null) {
            return;
        }
        FirstLevelEntity group = group(files);
        if (group.getTotal() > 0) {
            view.addGroup(group);
        }
        view.showFoundSize(group.getTotal());
    }

    /**
     * Deletes the given files and shows the clean animation with the size freed.
     */
    @SuppressLint("CheckResult")
    public void clean(List<ThirdLevelEntity> files) {
        List<ThirdLevelEntity> targets = new ArrayList<>(files);
        Observable.fromCallable(() -> delete(targets))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> {
                    if (view != null) {
                        view.showCleanAnimation(JunkSizeFormatter.toCountEntity(size));
                    }
                });
    }

    private static long delete(List<ThirdLevelEntity> files) {
        long size = 0;
        for (ThirdLevelEntity entity : files) {
            File file = entity.getFile();
            long length = file.length();
            if (file.delete()) {
                size += length;
            }
        }
        return size;
    }

    /** The files of at least BIG_FILE_SIZE bytes under dir, at any depth. */
    public static List<File> findBigFiles(File dir) {
        List<File> found = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    found.addAll(findBigFiles(child));
                } else if (child.length() >= BIG_FILE_SIZE) {
                    found.add(child);
                }
            }
        }
        return found;
    }

    /**
     * One group holding a sub-group per kind that has files (in type order), each with its files,
     * the largest first.
     */
    public static FirstLevelEntity group(List<File> files) {
        List<File> sorted = new ArrayList<>(files);
        Collections.sort(sorted, (a, b) -> Long.compare(b.length(), a.length()));
        SecondLevelEntity[] kinds = new SecondLevelEntity[TYPE_NAMES.length];
        for (File file : sorted) {
            int type = typeOf(file.getName());
            SecondLevelEntity kind = kinds[type - 1];
            if (kind == null) {
                kind = new SecondLevelEntity();
                kind.setType(type);
                kind.setName(TYPE_NAMES[type - 1]);
                kinds[type - 1] = kind;
            }
            ThirdLevelEntity entity = new ThirdLevelEntity();
            entity.setFile(file);
            entity.setSize(file.length());
            entity.setContent(file.getParentFile() == null ? "" : file.getParentFile().getName());
            kind.addSubItem(entity);
            kind.setTotalSize(kind.getTotalSize() + entity.getSize());
        }
        FirstLevelEntity group = new FirstLevelEntity();
        group.setName("大文件");
        long total = 0;
        for (SecondLevelEntity kind : kinds) {
            if (kind != null) {
                group.addSubItem(kind);
                total += kind.getTotalSize();
            }
        }
        group.setTotal(total);
        return group;
    }

    /** 1 video, 2 audio, 3 image, 4 document, 5 anything else; by the name's extension. */
    public static int typeOf(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp4": case "mkv": case "avi": case "mov": case "3gp": case "flv": case "wmv": case "rmvb":
                return 1;
            case "mp3": case "wav": case "flac": case "aac": case "m4a": case "ogg": case "amr": case "wma":
                return 2;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic":
                return 3;
            case "pdf": case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx": case "txt":
                return 4;
            default:
                return 5;
        }
    }
}
