/*
 * Shows how many apps the speed-up handled, read from the "speedup_app_size" extra, and closes
 * when the back view is tapped.
 */
package com.module.qnli.newclean.activity;

import android.widget.TextView;

import com.fowell.nopro.R;
import com.module.qnli.base.SimpleActivity;

/**
 * Speed-up result: how many apps the speed-up went through ("speedup_app_size").
 */
public class SpeedUpResultActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.speed_up_result;
    }

    @Override
    public void initData() {
        // A missing extra gives 0, so the screen then shows "0" rather than failing.
        int count = getIntent().getIntExtra("speedup_app_size", 0);
        ((TextView) findViewById(R.id.speed_up_result_count)).setText(String.valueOf(count));
        findViewById(R.id.speed_up_result_back).setOnClickListener(v -> finish());
    }
}
