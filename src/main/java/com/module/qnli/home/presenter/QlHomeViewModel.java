/*
 * Runs a junk scan off the main thread and sorts the results into per-category groups for the home
 * fragment. start() creates the scanner, builds the groups and registers a size listener.
 * startScanning() then runs scanJunk on an io thread; each emitted item reaches dispatchResult on
 * the main thread and is added to its group. On "FINISH" the group map is handed to the view. The
 * scanning flag, fileCount and scannedSize are shared by these steps, and reset() clears them.
 * setView must be called before results arrive, because both the finish step and the size listener
 * call view.
 */
package com.module.qnli.home.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.base.framework.base.BaseViewModel;
import com.module.qnli.home.QlHomeFragment;
import com.module.qnli.home.bean.BubbleConfig;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.ScanDataHolder;
import com.module.qnli.home.bean.ScanningResultType;
import com.module.qnli.home.bean.SecondJunkInfo;
import com.module.qnli.newclean.bean.JunkWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import scanner.JunkScanner;

import utils.JunkListUtils;

public final class QlHomeViewModel extends BaseViewModel {
   
   /**
    * True from startScanning until "FINISH", an error or reset(). While it is true, start,
    * startScanning and registerCallback all return early.
    */
   public boolean scanning;
   /**
    * Counts one per APK entry plus the file counts of second-level items under uninstall and cache
    * junk. Memory and ad results add nothing.
    */
   public  int fileCount;
   public  long scannedSize;
   public  JunkScanner junkScanner;
   public  Disposable scanDisposable;
   public  CompositeDisposable disposables;
   public  QlHomeFragment view;
   /**
    * Insertion order follows initGroups: cache, uninstall, ad, APK, memory. Before initGroups
    * every lookup returns null, so the add methods silently do nothing.
    */
   public  final LinkedHashMap<ScanningResultType, JunkGroup> junkGroups = new LinkedHashMap<>();
   public  final Handler mainHandler = new Handler(Looper.getMainLooper());
   
   public  final List<BubbleConfig.DataBean> bubbleItems = new ArrayList<>();
   
   /**
    * Unlike the other adders, this one neither counts files nor sets isScanningOver. The memory
    * group is only marked done when "FINISH" arrives.
    */
   public void addMemoryJunk(JunkWrapper wrapper) {
      // 添加内存垃圾
      List<FirstJunkInfo> memoryJunkDatas = wrapper.junkInfoList;
      JunkGroup memoryGroup = junkGroups.get(ScanningResultType.MEMORY_JUNK);
      if (memoryGroup != null) {
         for (FirstJunkInfo junk : memoryJunkDatas) {
            memoryGroup.mChildren.add(junk);
            memoryGroup.mSize += junk.getTotalSize();
         }
      }
   }
   
   public void addApkJunk(JunkWrapper wrapper) {
      // 添加安装包垃圾
      List<FirstJunkInfo> apkJunkDatas = wrapper.junkInfoList;
      JunkGroup apkGroup = junkGroups.get(ScanningResultType.APK_JUNK);
      if (apkGroup != null) {
         for (FirstJunkInfo junk : apkJunkDatas) {
            apkGroup.mChildren.add(junk);
            apkGroup.mSize += junk.getTotalSize();
         }
         // One per entry; for example, three APK files raise fileCount by 3.
         fileCount += apkJunkDatas.size();
         apkGroup.isScanningOver = true;
      }
   }
   
   public void addUninstallJunk(JunkWrapper wrapper) {
      // 添加卸载残留
      List<FirstJunkInfo> uninstallJunkDatas = wrapper.junkInfoList;
      JunkGroup uninstallGroup = junkGroups.get(ScanningResultType.UNINSTALL_JUNK);
      if (uninstallGroup != null) {
         for (FirstJunkInfo junk : uninstallJunkDatas) {
            uninstallGroup.mChildren.add(junk);
            uninstallGroup.mSize += junk.getTotalSize();
            // 有二级子项时累计文件个数
            if (junk.getSubGarbages() != null && junk.getSubGarbages().size() > 0) {
               for (SecondJunkInfo subJunk : junk.getSubGarbages()) {
                  fileCount += subJunk.getFilesCount();
               }
            }
         }
         uninstallGroup.isScanningOver = true;
         
      }
   }
   
   public void addCacheJunk(JunkWrapper wrapper) {
      // 添加缓存垃圾
      List<FirstJunkInfo> cacheJunkDatas = wrapper.junkInfoList;
      JunkGroup cacheGroup = junkGroups.get(ScanningResultType.CACHE_JUNK);
      if (cacheGroup != null) {
         for (FirstJunkInfo junk : cacheJunkDatas) {
            cacheGroup.mChildren.add(junk);
            cacheGroup.mSize += junk.getTotalSize();
            if (junk.getSubGarbages() != null && junk.getSubGarbages().size() > 0) {
               for (SecondJunkInfo subJunk : junk.getSubGarbages()) {
                  fileCount += subJunk.getFilesCount();
               }
            }
         }
         cacheGroup.isScanningOver = true;
      }
   }
   
   
   /**
    * Must run before startScanning, which needs junkScanner and the groups.
    */
   public void start() {
      // Returning here during a scan keeps initGroups from swapping the groups out while results
      // are still arriving.
      if (scanning) {
         return;
      }
      // 初始化文件查询工具类
      junkScanner = new JunkScanner();
      initGroups();
      registerCallback();
   }
   
   /**
    * put on an existing key replaces the old group, so calling this again discards the sizes and
    * children collected earlier.
    */
   public void initGroups() {
      junkGroups.put(ScanningResultType.CACHE_JUNK, new JunkGroup(ScanningResultType.CACHE_JUNK.getTitle(), ScanningResultType.CACHE_JUNK.getType()));
      junkGroups.put(ScanningResultType.UNINSTALL_JUNK, new JunkGroup(ScanningResultType.UNINSTALL_JUNK.getTitle(), ScanningResultType.UNINSTALL_JUNK.getType()));
      junkGroups.put(ScanningResultType.AD_JUNK, new JunkGroup(ScanningResultType.AD_JUNK.getTitle(), ScanningResultType.AD_JUNK.getType()));
      junkGroups.put(ScanningResultType.APK_JUNK, new JunkGroup(ScanningResultType.APK_JUNK.getTitle(), ScanningResultType.APK_JUNK.getType()));
      junkGroups.put(ScanningResultType.MEMORY_JUNK, new JunkGroup(ScanningResultType.MEMORY_JUNK.getTitle(), ScanningResultType.MEMORY_JUNK.getType()));
   }
   
   
   @SuppressLint("CheckResult")
   public void startScanning() {
      if (scanning) {
         return;
      }
      scanning = true;
      // Runs scanJunk on the io scheduler and delivers each item to onScanResult on the main
      // thread. Setting scanning first makes a second call return early until "FINISH" or an error
      // arrives or reset() runs.
      scanDisposable = Observable.create(this::scanJunk).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onScanResult, ex -> scanning = false);
   }
   
   
   /**
    * Emits memory, APK and uninstall results, then cache and ad results, then "FINISH". If any
    * step throws, the error is sent instead of "FINISH" and ends the scan.
    */
   private void scanJunk(@NonNull ObservableEmitter<Object> e) {
      try {
         // Zeroed on the io thread at the start of every scan, so totals from a previous run are
         // not carried over.
         fileCount = 0;
         scannedSize = 0;
         
         // 扫描内存垃圾
         ArrayList<FirstJunkInfo> runningList = junkScanner.getRunningProcess();
         e.onNext(new JunkWrapper(ScanningResultType.MEMORY_JUNK, runningList));
         
         // 扫描安装包垃圾
         List<FirstJunkInfo> apkJunks = junkScanner.queryApkFiles();
         // The other storage volumes' results are appended to the first list, so that list must
         // accept addAll.
         List<FirstJunkInfo> appJunkSD = junkScanner.scanOtherApkJunk();
         apkJunks.addAll(appJunkSD);
         
         e.onNext(new JunkWrapper(ScanningResultType.APK_JUNK, apkJunks));
         
         // 扫描卸载残留
         ArrayList<FirstJunkInfo> uninstallingJunk = junkScanner.getOmittedCache();
         e.onNext(new JunkWrapper(ScanningResultType.UNINSTALL_JUNK, uninstallingJunk));
         
         // 文件垃圾扫描
         HashMap<ScanningResultType, ArrayList<FirstJunkInfo>> map = junkScanner.getFileJunkResult();
         // 匹配结果
         if (JunkListUtils.hasJunkResult(map)) {
            // 广告垃圾
            ArrayList<FirstJunkInfo> advJunks = Objects.requireNonNull(map.get(ScanningResultType.AD_JUNK));
            // 缓存垃圾
            ArrayList<FirstJunkInfo> cacheJunks = Objects.requireNonNull(map.get(ScanningResultType.CACHE_JUNK));
            // Cache is emitted before ad, but dispatchResult drops ad items, so the ad group stays
            // empty.
            e.onNext(new JunkWrapper(ScanningResultType.CACHE_JUNK, cacheJunks));
            e.onNext(new JunkWrapper(ScanningResultType.AD_JUNK, advJunks));
         }
         e.onNext("FINISH");
      } catch (Exception ex) {
         // tryOnError does not forward the error to RxJava's global handler when the subscriber is
         // already disposed, for example after reset().
         e.tryOnError(ex);
      }
   }
   
   
   private void onScanResult(@NonNull Object result) {
      dispatchResult(result);
   }
   
   
   /**
    * Matches on the wrapper's enum type. Any other object that is not the "FINISH" string is
    * ignored.
    */
   public void dispatchResult(Object result) {
      if (result instanceof JunkWrapper) {
         JunkWrapper wrapper = (JunkWrapper) result;
         if (wrapper.type == ScanningResultType.UNINSTALL_JUNK) {
            addUninstallJunk(wrapper);
         } else if (wrapper.type == ScanningResultType.APK_JUNK) {
            addApkJunk(wrapper);
         } else if (wrapper.type == ScanningResultType.MEMORY_JUNK) {
            addMemoryJunk(wrapper);
         } else if (wrapper.type == ScanningResultType.CACHE_JUNK) {
            addCacheJunk(wrapper);
         } else if (wrapper.type == ScanningResultType.AD_JUNK) {
            // 广告垃圾不单独处理
         }
      }
      
      // 扫描完成
      if (result instanceof String && "FINISH".equals(result)) {
         
         JunkGroup group = junkGroups.get(ScanningResultType.MEMORY_JUNK);
         if (group != null) {
            group.isScanningOver = true;
         }
         // The live map is passed, not a copy, so later changes to the groups are visible to the
         // view.
         view.onScanResultReceived(junkGroups);
         scanning = false;
      }
   }
   
   public void registerCallback() {
      if (scanning == true) {
         return;
      }
      // A new composite is made only when the old one was disposed, as reset() does. A null field
      // stays null.
      if (disposables != null && disposables.isDisposed()) {
         disposables = new CompositeDisposable();
      }
      // 注册文件扫描监听
      junkScanner.setScanListener(new JunkScanner.ScanListener() {
         @Override
         public void onFileScanned(@NonNull String filePath) {
         
         }
         
         @Override
         public void onSizeChanged(long size) {
            // Accumulates deltas; for example, sizes of 100 and 250 give 350. Each call posts the
            // running total.
            scannedSize += size;
            // Posting through the main looper makes the view update run on the UI thread, whatever
            // thread the scanner reports from.
            mainHandler.post(() -> {
               view.updateTotalSize(scannedSize);
            });
         }
      });
   }
   
   
   public void reset() {
      fileCount = 0;
      scannedSize = 0;
      scanning = false;
      // Also clears the shared scan state held by the ScanDataHolder singleton.
      ScanDataHolder.getInstance().setScanState(0);
      // Disposing stops further items, so onScanResult and the view callback do not run after a
      // reset.
      if (scanDisposable != null && !scanDisposable.isDisposed()) {
         scanDisposable.dispose();
      }
      if (disposables != null && !disposables.isDisposed()) {
         disposables.clear();
         // A disposed composite cannot take new disposables, which is why registerCallback
         // replaces it.
         disposables.dispose();
      }
   }
   
   
   /**
    * The view must be set before "FINISH" or a size change arrives, or those callbacks fail on a
    * null view.
    */
   public void setView(@NonNull QlHomeFragment view) {
      this.view = view;
   }
   
   
}
