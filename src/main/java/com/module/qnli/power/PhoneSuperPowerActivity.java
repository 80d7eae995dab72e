/*
 * Shows a screen whose button opens PhoneSuperPowerDetailActivity, and skips straight there on any
 * resume once usage stats access is granted. onResume reads hasUsageStatsPermission with the
 * waitingForUsageCheck and deniedOnce flags and cancels the shared dialog before leaving.
 */
package com.module.qnli.power;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.fowell.nopro.R;
import com.module.qnli.base.SimpleActivity;

import app.time.ToastUtils;

public class PhoneSuperPowerActivity extends SimpleActivity {

    /**
     * When true, the next onResume handles a denial by showing a toast and counting it in
     * deniedOnce instead of staying silent.
     */
    public boolean waitingForUsageCheck = false;
    public boolean deniedOnce = false;
    public AlertDialog dialog = null;

    private void openDetail(View view) {
        if (!isFinishing()) {
            startActivity(new Intent(this, PhoneSuperPowerDetailActivity.class));
            // Closing this screen after starting the detail screen means back navigation skips it.
            finish();
        }
    }

    // Checks whether the app has been granted usage stats access.
    public final boolean hasUsageStatsPermission() {
        try {
            AppOpsManager ops = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // A missing service is treated the same as access not granted.
            if (ops == null) return false;
            int mode = ops.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), getPackageName());
            // Any mode other than MODE_ALLOWED, such as default or ignored, counts as denied.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Throwable t) {
            return false;
        }
    }
    @Override
    public void initData() {
        findViewById(R.id.riijji).setOnClickListener(v -> openDetail(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jriii;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (dialog != null) {
                dialog.cancel();
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (waitingForUsageCheck) {
            if (!hasUsageStatsPermission()) {
                ToastUtils.showShort(getString(R.string.giigj));
                // The first denial only shows the toast, and the second one closes the screen.
                if (deniedOnce) {
                    finish();
                }
                deniedOnce = true;
            } else {
                // The dialog may never have been created, so the null check avoids a crash.
                if (dialog!=null){
                    dialog.cancel();
                }
                startActivity(new Intent(this, PhoneSuperPowerDetailActivity.class));
                finish();
            }
        }else {
            if (hasUsageStatsPermission()) {
                if (dialog!=null){
                    dialog.cancel();
                }
                startActivity(new Intent(this, PhoneSuperPowerDetailActivity.class));
                finish();
            }
        }
        // Cleared on every resume, so the denial handling applies only to the one resume that
        // follows the flag being set.
        waitingForUsageCheck = false;
    }
}
