package cleaner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.qnli.tool.wechat.activity.WechatCleanHomeActivity;
import com.module.qnli.tool.wechat.bean.CleanWxEasyInfo;
import com.module.qnli.tool.wechat.bean.CleanWxFourItemInfo;
import com.module.qnli.tool.wechat.bean.CleanWxItemInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.common.DateUtils;
import app.time.DisplayUtils;
import cache.WxScanCache;
import common.CleanDataHolder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stats.WxCleanStats;

/**
 * Scan and clean engine of the chat-app home screen. It walks tencent/MicroMsg on external
 * storage (leaving out WeiXin, the user's own camera and saved media that the image and video
 * screens list) and sorts every file into a group: voice (.amr), chat videos (the accounts'
 * video folders and .mp4), chat images, received files (documents and archives, the "pending"
 * size), temporary files of the accounts (the per-account folders, names longer than 20
 * characters) and other files outside them such as logs.
 */
public class WxCleanHelper {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_DOC = 4;

    private static final List<String> IMAGE_EXT = Arrays.asList("jpg", "jpeg", "png", "gif", "webp");
    private static final List<String> DOC_EXT = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar");

    public WechatCleanHomeActivity activity;
    public String dir = Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg";

    public WxCleanHelper(WechatCleanHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Scans on the io thread; the groups are published and the screen refreshed on the main thread.
     */
    public void init() {
        Observable.fromCallable(this::scan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    WxCleanStats.picInfo = groups[0];
                    WxCleanStats.fileInfo = groups[1];
                    WxCleanStats.docInfo = groups[2];
                    WxCleanStats.videoInfo = groups[3];
                    WxCleanStats.audioInfo = groups[4];
                    WxScanCache.easyInfo = groups[4];
                    CleanDataHolder.wxEasyInfo = groups[5];
                    if (!activity.isFinishing()) {
                        activity.refreshSizes();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * pic, file, doc, video, audio and received files, each newest first.
     */
    public final CleanWxEasyInfo[] scan() {
        List<File> files = new ArrayList<>();
        collect(new File(dir), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        CleanWxEasyInfo[] groups = new CleanWxEasyInfo[6];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new CleanWxEasyInfo();
        }
        String root = new File(dir).getAbsolutePath() + "/";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long now = System.currentTimeMillis();
        for (File file : files) {
            String relative = file.getAbsolutePath().substring(root.length());
            String[] parts = relative.split("/");
            boolean inAccount = parts.length > 1 && parts[0].length() > 20;
            String name = file.getName().toLowerCase(Locale.ROOT);
            String ext = name.substring(name.lastIndexOf('.') + 1);
            CleanWxItemInfo item = new CleanWxItemInfo();
            item.file = file;
            item.fileSize = file.length();
            item.stringDay = format.format(new Date(file.lastModified()));
            item.days = (int) DateUtils.daysBetween(now, file.lastModified());
            int group;
            if (ext.equals("amr")) {
                item.fileType = TYPE_AUDIO;
                group = 4;
            } else if (ext.equals("mp4") || (inAccount && parts[1].equals("video"))) {
                item.fileType = TYPE_VIDEO;
                group = 3;
            } else if (IMAGE_EXT.contains(ext)) {
                item.fileType = TYPE_IMAGE;
                group = 0;
            } else if (DOC_EXT.contains(ext)) {
                item.fileType = TYPE_DOC;
                group = 5;
            } else {
                item.fileType = TYPE_OTHER;
                group = inAccount ? 1 : 2;
            }
            item.canLoadPic = item.fileType == TYPE_IMAGE || item.fileType == TYPE_VIDEO;
            groups[group].addItem(item);
        }
        return groups;
    }

    private void collect(File folder, List<File> out) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!(folder.getAbsolutePath().equals(new File(dir).getAbsolutePath()) && child.getName().equals("WeiXin"))) {
                    collect(child, out);
                }
            } else {
                out.add(child);
            }
        }
    }

    /**
     * The received files, left for the user to sort on the files screen.
     */
    public long getPendingSize() {
        return CleanDataHolder.wxEasyInfo.getTotalSize();
    }

    /**
     * Deletes the files of the checked groups on the io thread (images: pictures, temporary files
     * and other files; video: chat videos) and opens the result with the bytes removed.
     */
    public void startClean(boolean image, boolean video) {
        List<CleanWxEasyInfo> groups = new ArrayList<>();
        if (image) {
            groups.add(WxCleanStats.picInfo);
            groups.add(WxCleanStats.fileInfo);
            groups.add(WxCleanStats.docInfo);
        }
        if (video) {
            groups.add(WxCleanStats.videoInfo);
        }
        Observable.fromCallable(() -> deleteGroups(groups))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> activity.showResultPage(size), Throwable::printStackTrace);
    }

    public final long deleteGroups(List<CleanWxEasyInfo> groups) {
        long cleaned = 0;
        for (CleanWxEasyInfo group : groups) {
            List<CleanWxItemInfo> deleted = new ArrayList<>();
            for (Object row : group.getList()) {
                if (row instanceof CleanWxFourItemInfo) {
                    for (CleanWxItemInfo item : ((CleanWxFourItemInfo) row).getFourItem()) {
                        if (item.getFile().delete() || !item.getFile().exists()) {
                            cleaned += item.getFileSize();
                            deleted.add(item);
                        }
                    }
                }
            }
            group.removeItems(deleted);
        }
        return cleaned;
    }

    /**
     * Counts the text up from from to to (one decimal) and returns the running animator.
     */
    public Animator animateNumber(TextView textView, int from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(1000);
        animator.addUpdateListener(animation ->
                textView.setText(String.format(Locale.ROOT, "%.1f", (Float) animation.getAnimatedValue())));
        animator.start();
        return animator;
    }

    /**
     * Shrinks the text size from from to to (sp).
     */
    public void setViewSize(TextView textView, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(animation ->
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * Moves the result cards into place: the head to topHeight, the size card to sizeHeight, the
     * tip shown and the head image faded out.
     */
    public void layoutCards(RelativeLayout topLayout, RelativeLayout sizeLayout, TextView tipText, ImageView topImage,
                            int topHeight, int sizeHeight) {
        animateHeight(topLayout, topHeight);
        animateHeight(sizeLayout, sizeHeight);
        tipText.setVisibility(View.VISIBLE);
        topImage.animate().alpha(0f).setDuration(300).start();
    }

    private void animateHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), height);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            params.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }

    /**
     * The scan line sweeping up and down over the scan image, until cancelled.
     */
    public ObjectAnimator createScanAnimator(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, DisplayUtils.dpToPx(120));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return animator;
    }

    /**
     * A loading icon turning until cancelled.
     */
    public ObjectAnimator createRotateAnimator(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator;
    }
}
