/*
 * Runs a junk scan on a background thread and collects the results into per-type groups that the
 * scan screen shows. initScan must run before startScan: it creates the scanner, fills the ordered
 * group map, resets the icon colour and hooks the size and path listener. Results reach
 * onScanResult on the main thread one type at a time; each is merged into its group and pushed to
 * the fragment, and the "FINISH" marker triggers the last list update and the save. detachFragment
 * may clear the fragment, so every UI call checks for it first.
 */
package com.module.qnli.newclean.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.base.framework.base.BaseViewModel;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.ScanningResultType;
import com.module.qnli.home.bean.SecondJunkInfo;
import com.module.qnli.newclean.bean.JunkWrapper;
import com.module.qnli.newclean.bean.ScanningLevel;
import com.module.qnli.newclean.fragment.ScanFragment;

import app.common.JunkSizeFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import scanner.JunkScanner;

import utils.JunkListUtils;

/**
 * 扫描
 */
public class ScanningPresenter extends BaseViewModel {

    /**
     * Null until initScan runs; registerSizeListener and emitScanResults both dereference it.
     */
    public JunkScanner junkScanner;
    /**
     * Insertion order from initJunkGroups (cache, uninstall, ad, apk, memory) fixes the order of
     * groups handed to the fragment, whatever order the results arrive in.
     */
    public LinkedHashMap<ScanningResultType, JunkGroup> junkGroups;
    public Handler mainHandler;
    /**
     * Starts null, so the first updateLevel call always sets a level and animates.
     */
    public ScanningLevel scanLevel;
    public ScanFragment fragment;
    /**
     * Wall-clock milliseconds taken when startScan begins.
     */
    public long scanStartTime;

    public ScanningPresenter(ScanFragment fragment) {
        junkGroups = new LinkedHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        this.fragment = fragment;
    }
    /**
     * Added to from scanner callbacks and read in updateLevel on the main thread.
     */
    public long totalScannedSize = 0;
    /**
     * Sums sub-item file counts for uninstall, cache and ad entries, plus one per apk entry;
     * memory entries add nothing.
     */
    public int scannedFileCount = 0;
    public final void registerSizeListener() {
        junkScanner.setScanListener(new JunkScanner.ScanListener() {
            @Override
            public void onSizeChanged(long size) {
                // 子线程不直接刷新UI，应该在主线程中刷新
                totalScannedSize += size;
                // Each size change posts its own updateLevel to the main thread, which reads the
                // running total rather than this delta.
                mainHandler.post(this::updateLevel);
            }

            @Override
            public void onPathChanged(String path) {
                // The path is captured by the lambda, so each post shows the path reported for
                // that call.
                mainHandler.post(() -> updatePath(path));
            }

            private void updatePath(String path) {
                if (getFragment() != null && !TextUtils.isEmpty(path)) {
                    getFragment().updateScanningPath(path);
                }
            }

            private void updateLevel() {
                if (getFragment() != null) {
                    // The formatted title and unit are pushed on every tick, but the icon colour
                    // changes only when the level changes.
                    CountEntity totalScanSize = JunkSizeFormatter.format(totalScannedSize);
                    getFragment().setTitleAndSubtitle(totalScanSize.getTotalSize(), totalScanSize.getUnit());
                    // Thresholds are 50*1024*1024 = 52,428,800 and 100*1024*1024 = 104,857,600;
                    // for example, a number of 60*1024*1024 falls in the middle band. The early
                    // returns stop the same level from re-animating on each tick.
                    if (totalScanSize.getNumber() < 50 * 1024 * 1024) {
                        // 级别低
                        if (scanLevel == ScanningLevel.Little) return;
                        scanLevel = ScanningLevel.Little;
                        // The start colour is Little's own, so this animates from Little to
                        // Little.
                        getFragment().animateIconColor(ScanningLevel.Little.getColor(), scanLevel.getColor());
                    } else if (totalScanSize.getNumber() >= 50 * 1024 * 1024 && totalScanSize.getNumber() < 100 * 1024 * 1024) {
                        // 级别中
                        if (scanLevel == ScanningLevel.Middle) return;
                        scanLevel = ScanningLevel.Middle;
                        // Middle always animates from the Little colour, whatever level came
                        // before.
                        getFragment().animateIconColor(ScanningLevel.Little.getColor(), scanLevel.getColor());
                    } else {
                        // 级别高
                        if (scanLevel == ScanningLevel.Large) return;
                        scanLevel = ScanningLevel.Large;
                        // Large always animates from the Middle colour, even when jumping straight
                        // from Little.
                        getFragment().animateIconColor(ScanningLevel.Middle.getColor(), scanLevel.getColor());
                    }


                }
            }
        });

    }

    /**
     * The scanner must exist before registerSizeListener sets its listener; the groups must exist
     * before results arrive.
     */
    public void initScan() {
        junkScanner = new JunkScanner();
        initJunkGroups();
        resetLevelColor();
        registerSizeListener();
    }

    public final ScanFragment getFragment() {
        return fragment;
    }

    /**
     * Same start and end colour, so the icon is set to the Little colour.
     */
    public final void resetLevelColor() {
        if (getFragment() != null) {
            getFragment().animateIconColor(ScanningLevel.Little.getColor(), ScanningLevel.Little.getColor());
        }
    }

    /**
     * Later results still merge into the groups, but with no fragment every UI update is skipped.
     */
    public void detachFragment() {
        fragment = null;
    }

    /**
     * Calling again replaces each group with a new empty one while the keys keep their first
     * positions. The closing notify lets the screen show all categories before any result comes
     * in.
     */
    public final void initJunkGroups() {
        junkGroups.put(ScanningResultType.CACHE_JUNK, new JunkGroup(ScanningResultType.CACHE_JUNK.getTitle(), ScanningResultType.CACHE_JUNK.getType()));
        junkGroups.put(ScanningResultType.UNINSTALL_JUNK, new JunkGroup(ScanningResultType.UNINSTALL_JUNK.getTitle(), ScanningResultType.UNINSTALL_JUNK.getType()));
        junkGroups.put(ScanningResultType.AD_JUNK, new JunkGroup(ScanningResultType.AD_JUNK.getTitle(), ScanningResultType.AD_JUNK.getType()));
        junkGroups.put(ScanningResultType.APK_JUNK, new JunkGroup(ScanningResultType.APK_JUNK.getTitle(), ScanningResultType.APK_JUNK.getType()));
        junkGroups.put(ScanningResultType.MEMORY_JUNK, new JunkGroup(ScanningResultType.MEMORY_JUNK.getTitle(), ScanningResultType.MEMORY_JUNK.getType()));
        notifyGroupsChanged();
    }

    /**
     * The scan runs on the io scheduler and each emission is handled on the main thread, so group
     * state is changed only there.
     */
    @SuppressLint("CheckResult")
    public void startScan() {
        scanStartTime = System.currentTimeMillis();
        // Emissions are either JunkWrapper objects or the "FINISH" string, which is why
        // onScanResult takes Object.
        Observable.create(this::emitScanResults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onScanResult);
    }

    /**
     * Emission order is memory, apk, uninstall, cache, ad, then the "FINISH" marker. The emitter
     * is never completed; "FINISH" is the only end signal.
     */
    private void emitScanResults(ObservableEmitter e) {
        //先获取需要清理的运行内存进程
        List<FirstJunkInfo> memoryJunkList = junkScanner.scanMemoryJunk();
        // Memory results go first, so that group fills before any storage scan runs.
        e.onNext(new JunkWrapper(ScanningResultType.MEMORY_JUNK, memoryJunkList));
        //再获取安装包
        List<FirstJunkInfo> apkJunkList = junkScanner.scanApkJunk();

        // The other storage volumes' apk results are appended to the first scan's.
        apkJunkList.addAll(junkScanner.scanOtherApkJunk());

        // addAll needs the list returned by scanApkJunk to be modifiable.
        e.onNext(new JunkWrapper(ScanningResultType.APK_JUNK, apkJunkList));

        List<FirstJunkInfo> uninstallList = junkScanner.scanUninstallJunk();
        e.onNext(new JunkWrapper(ScanningResultType.UNINSTALL_JUNK, uninstallList));

        //最后返回所获取的缓存垃圾
        HashMap<ScanningResultType, ArrayList<FirstJunkInfo>> junkMap = junkScanner.scanCacheJunk();
        // Cache and ad wrappers are always sent, with an empty list when the map holds none, so
        // both groups are marked finished.
        List<FirstJunkInfo> list = JunkListUtils.isEmpty(junkMap) ? null : junkMap.get(ScanningResultType.CACHE_JUNK);
        e.onNext(new JunkWrapper(ScanningResultType.CACHE_JUNK, list != null ? list : new ArrayList<>()));
        List<FirstJunkInfo> adList = JunkListUtils.isEmpty(junkMap) ? null : junkMap.get(ScanningResultType.AD_JUNK);
        e.onNext(new JunkWrapper(ScanningResultType.AD_JUNK, adList != null ? adList : new ArrayList<>()));
        // Sent as a plain String; onScanResult tells it apart from results by type and value.
        e.onNext("FINISH");
    }


    /**
     * Dispatches each wrapper to the add method for its type; wrappers of any other type are
     * ignored.
     */
    public final void onScanResult(Object result) {
        if (result instanceof JunkWrapper) {
            JunkWrapper junkWrapper = (JunkWrapper) result;
            ScanningResultType type = junkWrapper.type;
            if (type == ScanningResultType.UNINSTALL_JUNK) {
                //卸载残留
                addUninstallJunk(junkWrapper);
            } else if (type == ScanningResultType.APK_JUNK) {
                //apk
                addApkJunk(junkWrapper);
            } else if (type == ScanningResultType.MEMORY_JUNK) {
                //运行内存的垃圾
                addMemoryJunk(junkWrapper);
            } else if (type == ScanningResultType.CACHE_JUNK) {
                //缓存垃圾
                addCacheJunk(junkWrapper);
            }else if (type == ScanningResultType.AD_JUNK) {
                addAdJunk(junkWrapper);
            }

        }
        if (result instanceof String && "FINISH".equals(result)) {
            // 已经找完了
            if (getFragment() == null) return;
            // The memory group is marked finished only here, because addMemoryJunk never sets the
            // flag.
            JunkGroup group = junkGroups.get(ScanningResultType.MEMORY_JUNK);

            if (group != null) {
                group.isScanningOver = true;
            }

            // A fresh list of the same group objects, so the fragment sees the current contents.
            ArrayList<JunkGroup> junkGroupList = new ArrayList<>(junkGroups.values());
            getFragment().updateJunkList(junkGroupList);
            // The live map is passed, so later changes to the groups are visible through it.
            getFragment().saveScanResult(junkGroups);
        }
    }

    //卸载残留
    public final void addUninstallJunk(JunkWrapper wrapper) {
        // For cache and ad, emitScanResults always sends a non-null list; for this type the list
        // comes straight from the scanner.
        List<FirstJunkInfo> infoList = wrapper.junkInfoList;
        JunkGroup group = junkGroups.get(ScanningResultType.UNINSTALL_JUNK);

        if (group != null) {
            for (FirstJunkInfo info : infoList) {
                group.mChildren.add(info);
                // Sizes accumulate across wrappers; for example, entries of 3 and 5 raise mSize by
                // 8.
                group.mSize = group.mSize + info.getTotalSize();
                List<SecondJunkInfo> list = info.getSubGarbages();
                if (list != null && list.size() > 0) {
                    for (SecondJunkInfo subJunk : list) {
                        // Counts files inside each sub-item, not the top-level entries.
                        scannedFileCount += subJunk.getFilesCount();
                    }
                }
            }
            // Marks the group finished even if the list was empty.
            group.isScanningOver = true;
        }

        notifyGroupsChanged();
    }

    /**
     * 添加缓存垃圾
     */
    public final void addCacheJunk(JunkWrapper wrapper) {
        List<FirstJunkInfo> infoList = wrapper.junkInfoList;
        JunkGroup group = junkGroups.get(ScanningResultType.CACHE_JUNK);

        if (group != null) {
            // An empty list still reaches the flag below, which is why emitScanResults substitutes
            // an empty list for a missing cache entry.
            for (FirstJunkInfo info : infoList) {
                group.mChildren.add(info);
                group.mSize = group.mSize + info.getTotalSize();
                List<SecondJunkInfo> list = info.getSubGarbages();
                if (list != null && list.size() > 0) {
                    for (SecondJunkInfo subJunk : list) {
                        scannedFileCount += subJunk.getFilesCount();
                    }
                }
            }
            group.isScanningOver = true;
        }

        notifyGroupsChanged();
    }

    public final void addMemoryJunk(JunkWrapper wrapper) {
        List<FirstJunkInfo> infoList = wrapper.junkInfoList;
        JunkGroup group = junkGroups.get(ScanningResultType.MEMORY_JUNK);
        // Unlike the other add methods, this adds nothing to scannedFileCount and leaves
        // isScanningOver unset.
        if (group != null) {
            for (FirstJunkInfo info : infoList) {
                group.mChildren.add(info);
                group.mSize = group.mSize + info.getTotalSize();
            }
        }

        notifyGroupsChanged();
    }

    public final void addApkJunk(JunkWrapper wrapper) {
        List<FirstJunkInfo> infoList = wrapper.junkInfoList;
        JunkGroup group = junkGroups.get(ScanningResultType.APK_JUNK);
        if (group != null) {
            for (FirstJunkInfo info : infoList) {
                group.mChildren.add(info);
                group.mSize = group.mSize + info.getTotalSize();
            }
            // Each apk entry counts as one file, so three apk entries add 3.
            scannedFileCount += infoList.size();

            group.isScanningOver = true;
        }

        notifyGroupsChanged();
    }

    /**
     * 添加广告垃圾
     */
    public final void addAdJunk(JunkWrapper wrapper) {
        List<FirstJunkInfo> infoList = wrapper.junkInfoList;
        JunkGroup group = junkGroups.get(ScanningResultType.AD_JUNK);

        if (group != null) {
            // Same merge as cache: children, size and sub-item file counts, then the finished
            // flag.
            for (FirstJunkInfo info : infoList) {
                group.mChildren.add(info);
                group.mSize = group.mSize + info.getTotalSize();
                List<SecondJunkInfo> list = info.getSubGarbages();
                if (list != null && list.size() > 0) {
                    for (SecondJunkInfo subJunk : list) {
                        scannedFileCount += subJunk.getFilesCount();
                    }
                }
            }
            group.isScanningOver = true;
        }

        notifyGroupsChanged();
    }

    /**
     * Copies the map values into a new list on each call, so the fragment gets a list snapshot
     * that still shares the group objects.
     */
    public final void notifyGroupsChanged() {
        if (getFragment() == null) return;
        ArrayList<JunkGroup> junkGroupList = new ArrayList<>(junkGroups.values());
        getFragment().updateJunkList(junkGroupList);
    }

}
