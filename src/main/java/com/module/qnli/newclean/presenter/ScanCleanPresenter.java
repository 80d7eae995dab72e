/*
 * Turns a map of scan results into a cleaning run. loadScanResult totals the selected bytes, saves
 * that total in preferences both raw and as formatted JSON, updates the fragment's title and final
 * animation, sets the background scan size, then calls startClean. startClean runs
 * cleanSelectedJunk on an io thread, which kills or deletes what is checked for each junk type and
 * records whether everything was checked. The emitted total goes to onCleanFinished on the main
 * thread, which posts a finished event and stores the finish time but does not read the total.
 */
package com.module.qnli.newclean.presenter;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.base.framework.base.BaseViewModel;
import com.google.gson.Gson;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.ScanningResultType;
import com.module.qnli.newclean.bean.CleanEvent;
import com.module.qnli.newclean.fragment.ScanCleanFragment;

import app.common.CleanSettings;
import app.common.FileSizeFormatter;
import app.common.JunkSizeFormatter;
import eventbus.AppEventBus;
import storage.prefs.PrefsHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import utils.JunkListUtils;

public class ScanCleanPresenter extends BaseViewModel {

  public ScanCleanFragment fragment;

  /**
   * Cleared to false whenever a memory item is left unchecked during cleaning; nothing in this
   * class sets it back to true.
   */
  public boolean memoryAllChecked = true;

  /**
   * Cleared to false whenever any item of a handled type is left unchecked; nothing in this class
   * sets it back to true.
   */
  public boolean allChecked = true;

  /**
   * Set by loadScanResult and read by startClean, cleanSelectedJunk and calcSelectedSize;
   * cleanSelectedJunk and calcSelectedSize need it non-null.
   */
  public LinkedHashMap<ScanningResultType, ArrayList<FirstJunkInfo>> scanResults;

  public ScanCleanPresenter(ScanCleanFragment fragment) {
    this.fragment = fragment;
  }

  public final ScanCleanFragment getFragment() {
    return fragment;
  }

  public void loadScanResult(LinkedHashMap<ScanningResultType, ArrayList<FirstJunkInfo>> scanResults) {
    this.scanResults = scanResults;
    if (JunkListUtils.isMapEmpty(this.scanResults)) {
      return;
    }
    //统计一共清理了多少数据
    long mCleaningSize = calcSelectedSize();
    // The same selected total is stored twice: here as raw bytes, and below as the formatted
    // CountEntity JSON under a second key.
    PrefsHelper.putLong("mkv_key_home_cleaned_data_b", mCleaningSize);

    CountEntity countEntity = JunkSizeFormatter.formatSize(mCleaningSize);
    String countEntityJson = new Gson().toJson(countEntity);
    PrefsHelper.putString("mkv_key_home_cleaned_data", countEntityJson);

    //更新界面数字动画
    if (getFragment() != null) {
      getFragment().setTitleAndSubtitle(countEntity.getTotalSize(), countEntity.getUnit());
      // The formatted total string is parsed back to a float for the animation, so it has to be a
      // plain number.
      getFragment().playFinalAnimation(Float.parseFloat(countEntity.getTotalSize()), countEntity.getUnit());
    }

    //后台扫描大小设为清理量(MB)的一半
    CleanSettings.setBackgroundScanSize(mCleaningSize / 1024 / 1024 / 2);
    // Cleaning starts only after the totals and the background scan size are stored; for example,
    // 104,857,600 bytes gives 100 MB, halved to 50, and integer division turns anything under 2 MB
    // into 0.
    startClean();
  }

  @SuppressLint("CheckResult")
  public final void startClean() {
    // With no results nothing is cleaned, and the fragment jumps straight to its finish screen.
    if (this.scanResults == null || this.scanResults.size() < 1) {
      if (getFragment() != null) {
        getFragment().skipToFinish();
      }
      return;
    }
    // Cleaning runs on an io thread and the callback on the main thread; the returned subscription
    // is not kept, which the CheckResult suppression covers.
    Observable.create(emitter -> cleanSelectedJunk(emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((param) -> onCleanFinished(param));
  }

  /**
   * Walks each non-empty result list by type and handles only memory, cache, ad, uninstall and APK
   * entries; the final else skips any other type. Memory sizes are added per checked item, while
   * the other handled types add what cleanJunkFiles returns for their whole list. The preference
   * updates happen after the loop, then the total is emitted once.
   */
  private void cleanSelectedJunk(ObservableEmitter emitter) {
    long cleanSize = 0;
    for (Map.Entry<ScanningResultType, ArrayList<FirstJunkInfo>> scanResult : scanResults.entrySet()) {
      if (scanResult.getValue() != null && scanResult.getValue().size() > 0) {
        if (ScanningResultType.MEMORY_JUNK.equals(scanResult.getKey())) {
          for (FirstJunkInfo firstJunkInfo : scanResult.getValue()) {
            if (firstJunkInfo.isAllchecked()) {
              cleanSize += firstJunkInfo.getTotalSize();
              // Only checked memory items are killed and counted; for example, checked items of 40
              // and 60 bytes add 100.
              JunkSizeFormatter.killProcess(firstJunkInfo.getAppPackageName(), firstJunkInfo.getPid());
            } else {
              memoryAllChecked = false;
              allChecked = false;
            }
          }
          //内存项的大小已逐个累加
          continue;
        } else if (ScanningResultType.CACHE_JUNK.equals(scanResult.getKey())) {
          for (FirstJunkInfo firstJunkInfo : scanResult.getValue()) {
            // One unchecked entry is enough to clear allChecked, so the scan stops at the first
            // one.
            if (!firstJunkInfo.isAllchecked()) {
              allChecked = false;
              break;
            }
          }
        } else if (ScanningResultType.AD_JUNK.equals(scanResult.getKey())) {
          for (FirstJunkInfo firstJunkInfo : scanResult.getValue()) {
            if (!firstJunkInfo.isAllchecked()) {
              allChecked = false;
              break;
            }
          }
          // Removes the folder named by the package under the external storage root, for checked
          // entries only.
          for (FirstJunkInfo firstJunkInfo : scanResult.getValue()) {
            File file =
                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + firstJunkInfo.getAppPackageName());
            if (firstJunkInfo.isAllchecked() && file.exists()) {
              FileSizeFormatter.deleteFile(file);
            }
          }
        } else if (ScanningResultType.UNINSTALL_JUNK.equals(scanResult.getKey())) {
          for (FirstJunkInfo firstJunkInfo : scanResult.getValue()) {
            if (!firstJunkInfo.isAllchecked()) {
              allChecked = false;
              break;
            }
          }
          // Uninstall leftovers are looked up as folders named after the package under
          // android/data on external storage; only checked folders that exist are deleted.
          String androidDataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
          for (FirstJunkInfo firstJunkInfo : scanResult.getValue()) {
            File file = new File(androidDataPath + firstJunkInfo.getAppPackageName());
            if (firstJunkInfo.isAllchecked() && file.exists()) {
              FileSizeFormatter.deleteFile(file);
            }
          }
        } else if (ScanningResultType.APK_JUNK.equals(scanResult.getKey())) {
          for (FirstJunkInfo firstJunkInfo : scanResult.getValue()) {
            if (!firstJunkInfo.isAllchecked()) {
              allChecked = false;
              break;
            }
          }
        } else {
          continue;
        }

        // Reached only for cache, ad, uninstall and APK lists, and the whole list is passed
        // whether or not its items are checked.
        cleanSize += JunkSizeFormatter.cleanJunkFiles(scanResult.getValue());
      }
    }

    CleanSettings.setRunCheckAll(allChecked);
    CleanSettings.setRunCachesCheckAll(memoryAllChecked);
    // Each run scales the stored multiplier by three quarters, so 1.0 becomes 0.75 and then 0.5625
    // on the next run.
    CleanSettings.setMulRunCachesCustom(CleanSettings.getMulRunCachesCustom() * 0.75f);
    // A single onNext is sent and no onComplete follows it.
    emitter.onNext(cleanSize);
  }

  /**
   * Static and independent of presenter state, and the parameter is ignored.
   */
  public static void onCleanFinished(Object result) {
    CleanEvent cleanEvent = new CleanEvent();
    cleanEvent.setCleanAnimOver(true);
    AppEventBus.getDefault().post(cleanEvent);
    PrefsHelper.putLong("clean_finish_time",
        System.currentTimeMillis());
  }

  /**
   * Three-level items add their careful and uncareful sizes according to each part's own flag and
   * ignore the all-checked flag; other items add their total size only when all-checked. For
   * example, careful 30 and uncareful 70 with only careful checked adds 30.
   */
  public final long calcSelectedSize() {
    long selectedSize = 0;
    for (Map.Entry<ScanningResultType, ArrayList<FirstJunkInfo>> mapEntry : scanResults.entrySet()) {
      if (!JunkListUtils.isListEmpty(mapEntry.getValue())) {
        for (FirstJunkInfo firstJunkInfo : mapEntry.getValue()) {
          if (firstJunkInfo.isThreeLevel()) {
            if (firstJunkInfo.isCarefulIsChecked()) {
              selectedSize += firstJunkInfo.getCareFulSize();
            }
            if (firstJunkInfo.isUncarefulIsChecked()) {
              selectedSize += firstJunkInfo.getUncarefulSize();
            }
          } else {
            if (firstJunkInfo.isAllchecked()) {
              selectedSize += firstJunkInfo.getTotalSize();
            }
          }
        }
      }
    }
    return selectedSize;
  }


}
