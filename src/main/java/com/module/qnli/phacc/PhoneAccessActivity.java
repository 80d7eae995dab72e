/*
 * Drives the phone speed-up screen. initData binds the views, starts a scan animation and a junk
 * load through the presenter, and wires the buttons and animation callbacks. Results arrive
 * through onJunkListReady or prepareCleanData, which fill the adapter and compute a byte size;
 * updateSizeDisplay turns that size into the amount and unit strings and the size animation.
 * startClean kills the selected processes, removes them from the list and plays the clean
 * animation, and on finish openSpeedUpResult posts events, saves settings and opens the result
 * screen. On Android O and later, sizes come from the preference keys onekey_access (time of the
 * last clean) and totle_clear_cath (last cleared size).
 */
package com.module.qnli.phacc;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fowell.nopro.R;
import com.module.qnli.base.BaseActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.newclean.activity.SpeedUpResultActivity;
import com.module.qnli.phacc.adapter.PhoneAccessBelowAdapter;
import com.module.qnli.phacc.bean.LockScreenBtnInfo;
import com.module.qnli.phacc.event.NotificationEvent;
import com.module.qnli.phacc.view.AccessAnimView;

import app.context.AppContextHolder;

import eventbus.AppEventBus;

import app.junk.ui.JunkScanPresenter;

import app.common.CleanSettings;

import app.common.JunkSizeFormatter;

import app.common.NumberUtils;

import storage.prefs.PrefsHelper;

import app.time.JsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import preview.PreviewHolder;
import scanner.JunkScanner;

/**
 * 手机加速页面
 */
public class PhoneAccessActivity extends BaseActivity<JunkScanPresenter> {

    /**
     * Set by the back, close and exit actions so that a finishing animation does not open the
     * result screen after the user has chosen to leave.
     */
    public boolean exiting;
    /**
     * Whole-MB amount as a string, written by updateSizeDisplay or by the fixed fallback in
     * startClean.
     */
    public String amount;

    public String unit;
    public TextView descText;
    public TextView sizeText;
    public TextView sizeUnitText;
    public ImageView helpIcon;
    public TextView startButton;
    public AccessAnimView animView;
    public LinearLayout bottomLayout;
    public TextView titleView;
    public RelativeLayout topCardLayout, resultLayout;
    public View tipView, backView;
    public ImageView closeIcon;
    /**
     * Only setReady changes this. While it is false, startClean skips cleaning and goes straight
     * to a fixed 521 MB result.
     */
    public boolean ready = false;
    public RecyclerView recyclerView;
    public NestedScrollView scrollView;

    public PhoneAccessBelowAdapter adapter;
    public AppBarLayout appBar;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Last computed size in bytes. On O and later startClean stores it under totle_clear_cath, and
     * calculateCleanSize reads it back scaled.
     */
    public long clearedSize = 0L;
    public TextView actionText;
    public boolean refreshPending=false;

    @Override
    public int getLayoutId() {
        return R.layout.jfi;
    }

    @Override
    public void initData() {

        // The presenter must exist before setupAnimation runs below, because that method calls it.
        presenter = new JunkScanPresenter(PhoneAccessActivity.this);
        coordinatorLayout = findViewById(R.id.jfrjjfjri);
        recyclerView = findViewById(R.id.jj);
        adapter = new PhoneAccessBelowAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        startButton = findViewById(R.id.fgggj);
        sizeText = findViewById(R.id.rfgigrjf);
        sizeUnitText = findViewById(R.id.rggiirjji);
        descText = findViewById(R.id.ijjrjj);

        closeIcon = findViewById(R.id.if__3);
        actionText = findViewById(R.id.rgjggi);
        helpIcon = findViewById(R.id.rifggj);
        tipView = findViewById(R.id.rfijfiji);
        backView = findViewById(R.id.jigr);
        bottomLayout = findViewById(R.id.igfgffr);
        animView = findViewById(R.id.ijjfgf);
        topCardLayout = findViewById(R.id.jfjrgjri);
        titleView = findViewById(R.id.rjirffjg);
        resultLayout = findViewById(R.id.jfigijirf);
        scrollView = findViewById(R.id.iii);

        appBar = findViewById(R.id.frjijjrjr);
        appBar.setExpanded(true);
        Bundle extras = getIntent().getExtras();
        // The title is optional. Without the title_name extra, both title views keep their layout
        // text.
        if (extras != null) {
            String title = extras.getString("title_name");
            titleView.setText(title);
            animView.setTitleName(title);
        }
        setupAnimation();
        backView.setOnClickListener(this::onBackClick);
        animView.getLineTitle().setOnClickListener(this::onExitClick);
        startButton.setOnClickListener(this::onStartClick);
        helpIcon.setOnClickListener(this::onHelpClick);

        animView.setListener(new AccessAnimView.AnimListener() {

            @Override
            public void onProgress(int processed) {
                onAnimationProgress(processed);
            }

            @Override
            public void onCleanFinish() {
                // Skips the result screen if the user is already leaving.
                if (!exiting) {
                    openSpeedUpResult(amount, unit);
                }

            }
        });


        animView.setAnimationEnd(() -> {

            clearCachedAmount();

        });

    }

    private void clearCachedAmount() {
        // While the clean setting is not expired, the amount and unit are emptied once the
        // animation ends; otherwise they stay as they were.
        if (!CleanSettings.isCleanExpired()) {
            amount = "";
            unit = "";
        }
    }

    public void onAnimationProgress(int progress) {
    }

    private void onExitClick(View view) {
        exiting = true;
        finish();
    }

    private void onBackClick(View view) {
        exiting = true;
        finish();
    }

    private void onHelpClick(View view) {
        presenter.onViewClicked(helpIcon);
    }

    private void onStartClick(View view) {
        startClean(false);
    }

    /**
     * 执行清理
     */
    public final void startClean(boolean isNote) {
        // If the data is not ready, or the view or adapter is missing, a fixed 521 MB result is
        // shown and no process is touched.
        if (!ready || animView == null || adapter == null) {
            amount = "521";
            unit = "MB";
            openSpeedUpResult("521", "MB");
            return;
        }

        ArrayList<FirstJunkInfo> targets = new ArrayList<FirstJunkInfo>();
        ArrayList<FirstJunkInfo> items = adapter.getData();
        if (items != null && items.size() > 0) {
            for (FirstJunkInfo item : items) {
                if (item.isSelect()) {
                    targets.add(item);
                }
            }
            // Items exist but none is selected, so the method returns with no animation and no
            // result.
            if (targets.size() == 0) {

                return;
            }

        } else {
            amount = "521";
            unit = "MB";
            openSpeedUpResult("521", "MB");
            return;
        }


        animView.setVisibility(View.VISIBLE);
        animView.startCleanAnimation(isNote);
        long totalSize = 0;
        // Each selected app's size is added to the total, and its process is killed by package
        // name and pid.
        for (FirstJunkInfo target : targets) {
            totalSize += target.getTotalSize();
            JunkSizeFormatter.killProcess(target.getAppPackageName(), target.getPid());
        }
        adapter.removeItems(targets);

        // A selection adding up to 0 bytes is reported to the animation as an empty list.
        if (totalSize == 0) {
            animView.setListInfoSize(0);
        }
        // Stores this clean's time and the size from the last calculateCleanSize, so the next
        // calculation can scale from them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PrefsHelper.putLong("onekey_access", System.currentTimeMillis());
            PrefsHelper.putLong("totle_clear_cath", clearedSize);
        }
        updateTotalSize(targets);
    }

    /**
     * Does nothing for a null list or a missing animation view. An empty list only sets the
     * animation's count to 0, because size calculation runs only when there are items.
     */
    public void onJunkListReady(ArrayList<FirstJunkInfo> items) {
        if (items != null && animView != null) {
            adapter.setData(items);
            animView.setListInfoSize(items.size());
            if (items.size() == 0) {
            } else {
                calculateCleanSize(items);
            }
        }
    }

    /**
     * Each item takes the label and icon of every installed package whose trimmed name equals its
     * package name, and its size becomes a random value in [maxSize, 2*maxSize). For example, with
     * maxSize 80886656 the size falls between 80886656 and 161773311. Items with no matching
     * package keep their size.
     */
    public final void attachAppInfo(ArrayList<FirstJunkInfo> items, List<PackageInfo> packages, long maxSize) {
        PackageManager pm = AppContextHolder.getApplication().getPackageManager();
        for (FirstJunkInfo item : items) {
            for (int i = 0; i < packages.size(); i++) {
                if (TextUtils.equals(packages.get(i).packageName.trim(), item.getAppPackageName())) {
                    item.setAppName(packages.get(i).applicationInfo.loadLabel(pm).toString().trim());
                    item.setGarbageIcon(packages.get(i).applicationInfo.loadIcon(pm));
                    item.setTotalSize((long) (Math.random() * maxSize) + maxSize);
                }
            }
        }
    }

    /**
     * Stops the running animation and then calls startClean, so cancelling still cleans the
     * selected items.
     */
    public void cancelClean() {
        if (animView != null) {
            animView.cancelAnimation();
        }
        startClean(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshPending) {
            refreshPending = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Marks exiting before default handling, so a later onCleanFinish will not open the result
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exiting = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Before O, the size is the sum of non-whitelisted items. From O on, it depends on the time
     * since the last clean: 3 to under 6 minutes gives 30% of the stored size, 6 to under 10
     * minutes gives 60%, and any other gap resets both keys and uses a random value. For example,
     * 100 MB stored and a 4-minute gap gives 30 MB. A stored time of 0 always falls into the reset
     * branch.
     */
    public final void calculateCleanSize(ArrayList<FirstJunkInfo> items) {
        long amount = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            for (FirstJunkInfo item : items) {
                amount += isWhiteListed(item.getAppPackageName()) ? 0 : item.getTotalSize();
            }
        } else {
            long lastCleanTime = PrefsHelper.getLong("onekey_access", 0L);
            long elapsed = System.currentTimeMillis() - lastCleanTime;
            if (elapsed >= 1000 * 60 * 3 && elapsed < 1000 * 60 * 6) {
                // 3-6分钟：缓存大小的30%
                long totleClearCath = PrefsHelper.getLong("totle_clear_cath", 0L);
                amount = (long) ((double) totleClearCath * 0.3);
                PrefsHelper.putLong("totle_clear_cath", totleClearCath);
            } else if (elapsed >= 1000 * 60 * 6 && elapsed < 1000 * 60 * 10) {
                // 6-10分钟：缓存大小的60%
                long totleClearCath = PrefsHelper.getLong("totle_clear_cath", 0L);
                amount = (long) ((double) totleClearCath * 0.6);
                PrefsHelper.putLong("totle_clear_cath", totleClearCath);
            } else {
                PrefsHelper.putLong("onekey_access", 0L);
                PrefsHelper.putLong("totle_clear_cath", 0L);

                amount = Long.parseLong(NumberUtils.randomIntString(200*1024*1024,Integer.MIN_VALUE));
            }
        }
        // Integer division makes this true for anything under 2 MB (quotient 0 or 1). Such a size
        // is replaced by randomInt(1, 20) whole megabytes.
        if (amount / 1024 / 1024 <= 1.0) {
            amount = NumberUtils.randomInt(1, 20) * 1024 * 1024;
        }
        updateSizeDisplay(amount, true);
        clearedSize = amount;
    }

    /**
     * The scan animation starts before the load. O and later use startFirstJunkLoad, and earlier
     * versions run startJunkScan.
     */
    public final void setupAnimation() {
        animView.startScanAnimation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            presenter.startFirstJunkLoad();
        } else {
            presenter.startJunkScan();
        }
    }

    /**
     * baseSize becomes the maxSize for attachAppInfo. It is 80886656 when nothing is stored, the
     * item count when the stored size divided by that count is nonzero, and 1 otherwise. For
     * example, 5000 stored over 10 items gives 500, so baseSize is 10 and each item gets 10 to 19
     * bytes.
     */
    public void prepareCleanData(ArrayList<FirstJunkInfo> items) {
        long totalCacheSize = PrefsHelper.getLong("totle_clear_cath", 0L);
        long baseSize = 1L;
        if (totalCacheSize == 0) {
            baseSize = 80886656;
        } else if (totalCacheSize / items.size() != 0) {
            baseSize = items.size();
        }
        attachAppInfo(items, JunkScanner.getInstalledPackages(), baseSize);
        adapter.setData(items);
        calculateCleanSize(items);
    }

    /**
     * Posts a speed notification event and records the usage time. It then saves a lock-screen
     * button state as JSON under lock_pos02 and posts it too, marks speed-up as used, updates the
     * clean time and posts a FinishCleanFinishActivityEvent. Last, it opens SpeedUpResultActivity
     * with the presenter's junk count and finishes this screen.
     */
    public final void openSpeedUpResult(String amount, String unit) {
        NotificationEvent event = new NotificationEvent();
        event.setType("speed");
        event.setAppendValue(2);
        AppEventBus.getInstance().post(event);
        CleanSettings.updateLastUsedTime("function_speed_up", System.currentTimeMillis());
        LockScreenBtnInfo lockScreenBtnInfo = new LockScreenBtnInfo(1);
        lockScreenBtnInfo.setNormal(true);
        lockScreenBtnInfo.setCheckResult("550");
        CleanSettings.getInstance().saveString("lock_pos02", JsonUtils.toJsonSafe(lockScreenBtnInfo));
        AppEventBus.getInstance().post(lockScreenBtnInfo);
        CleanSettings.setJiasuUsed(true);
        CleanSettings.updateCleanTime();
        AppEventBus.getInstance().post(new FinishCleanFinishActivityEvent());

        Intent intent = new Intent(PhoneAccessActivity.this, SpeedUpResultActivity.class);
        intent.putExtra("speedup_app_size", presenter.getJunkCount());
        startActivity(intent);

        finish();
    }

    /**
     * Reads the package set from preferences, using an empty set as the default. It reports
     * whether targetPackage is in the set, either through the TextUtils.equals loop or through the
     * final contains check.
     */
    public final boolean isWhiteListed(String targetPackage) {
        Set<String> acc_white = PrefsHelper.getStringSet("white_list_soft_install_packe_name", new HashSet<>());
        if (acc_white != null && acc_white.size() > 0) {
            Iterator<String> iterator = acc_white.iterator();
            while (iterator.hasNext()) {
                String tag = iterator.next();
                if (TextUtils.equals(targetPackage, tag)) {
                    return true;
                }
            }
        }
        return acc_white.contains(targetPackage);
    }

    /**
     * 设置清理数据是否已准备好
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Formats the bytes with PreviewHolder.formatSize and acts only on MB or GB results. A KB
     * result, or any other suffix, leaves the display, amount and unit unchanged.
     */
    public final void updateSizeDisplay(long totalSize, boolean animate) {
        if (animView == null) return;
        String formattedSize = PreviewHolder.formatSize(totalSize);
        if (!formattedSize.endsWith("KB")) {
            double value;
            int mbValue;
            if (formattedSize.endsWith("MB")) {
                // Grouping commas are removed because Double.valueOf cannot parse them.
                if (formattedSize.contains(",")) {
                    formattedSize = formattedSize.replace(",", "");
                }
                value = Double.valueOf(formattedSize.substring(0, formattedSize.length() - 2).trim());
                // The value is truncated to whole MB, so "12.7 MB" becomes 12.
                mbValue = (int) value;
                amount = String.valueOf(mbValue);
                unit = "MB";
                if (animate) {
                    // With animation, the presenter animates the size from 0 to mbValue across the
                    // given views.
                    presenter.playCleanupAnimation(resultLayout, sizeUnitText, sizeText, startButton, descText, animView.getUnitText(), tipView, backView, 0, mbValue, 1);
                } else {
                    // Without animation only the unit label changes, and it reads MB because
                    // mbValue is always in megabytes.
                    animView.getUnitText().setText("MB");
                }
            } else if (formattedSize.endsWith("GB")) {
                value = Double.valueOf(formattedSize.substring(0, formattedSize.length() - 2).trim());
                unit = "GB";
                // GB is converted to MB and rounded, so 1.5 GB gives 1536.
                mbValue = NumberUtils.roundToInt(value * 1024);
                amount = String.valueOf(mbValue);
                if (animate) {
                    presenter.playCleanupAnimation(resultLayout, sizeUnitText, sizeText, startButton, descText, animView.getUnitText(), tipView, backView, 0, mbValue, 2);
                } else {
                    animView.getUnitText().setText("MB");
                }
            } else {
                return;
            }
            animView.setData(mbValue);
        }
    }

    /**
     * Before O, the size is the sum of the given items. From O on, it is the stored
     * totle_clear_cath, which startClean writes just before calling this. The result is shown
     * without animation and kept as clearedSize.
     */
    public final void updateTotalSize(ArrayList<FirstJunkInfo> items) {
        long totalSize = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            for (FirstJunkInfo item : items) {
                totalSize += item.getTotalSize();
            }
        } else {
            totalSize = PrefsHelper.getLong("totle_clear_cath", 0L);
        }
        updateSizeDisplay(totalSize, false);
        clearedSize = totalSize;
    }
}
