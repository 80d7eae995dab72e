/*
 * onScanFinished swaps in the result page. startClean stores the selected groups and items and
 * then swaps in the cleaning page, which can read them back through getCleanData.
 */
package com.module.qnli.newclean.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.framework.base.BaseActivity;
import com.fowell.nopro.R;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.JunkGroup;
import com.module.qnli.home.bean.ScanningResultType;
import com.module.qnli.newclean.fragment.ScanCleanFragment;
import com.module.qnli.newclean.fragment.ScanFragment;
import com.module.qnli.newclean.fragment.ScanResultFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 垃圾清理：扫描 -> 结果选择 -> 清理，三个页面依次替换
 */
public class NowCleanActivity extends BaseActivity {

    /** Opened from a finish-page recommendation card. */
    public boolean fromRecommend;
    public LinkedHashMap<ScanningResultType, JunkGroup> junkGroups;
    public LinkedHashMap<ScanningResultType, ArrayList<FirstJunkInfo>> cleanData;

    @Override
    public void initData() {
        fromRecommend = getIntent().getBooleanExtra("fromRecommend", false);
    }

    @Override
    public void initSavedState(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_now_clean);
        // Only a fresh start adds the scan page. After recreation the fragment manager restores
        // the page that was showing, and adding again would put a second page on top.
        if (savedInstanceState == null) {
            showFragment(ScanFragment.newInstance());
        }
    }

    @Override
    public void initViews() {
    }

    /** The scan is done and its groups are in ScanDataHolder. */
    public void onScanFinished() {
        // Skips the swap once the activity is finishing, so a late scan callback cannot show a
        // result page.
        if (!isFinishing()) {
            showFragment(ScanResultFragment.newInstance());
        }
    }

    /** Back/close from the scan and result screens. */
    public void onActionClick(boolean close) {
        if (close) {
            finish();
        }
    }

    public void startClean(LinkedHashMap<ScanningResultType, JunkGroup> groups,
                           LinkedHashMap<ScanningResultType, ArrayList<FirstJunkInfo>> children) {
        // Stored before the swap so the cleaning page can find them; getCleanData returns null
        // until this runs.
        junkGroups = groups;
        cleanData = children;
        showFragment(ScanCleanFragment.newInstance());
    }

    public LinkedHashMap<ScanningResultType, ArrayList<FirstJunkInfo>> getCleanData() {
        return cleanData;
    }

    private void showFragment(Fragment fragment) {
        // replace keeps one page at a time. commitAllowingStateLoss still commits after state is
        // saved, but then the change can be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_now_clean, fragment)
                .commitAllowingStateLoss();
    }
}
