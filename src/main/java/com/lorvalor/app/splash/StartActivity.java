/*
 * Splash screen that opens the main screen at once when the agreement flag is stored, and
 * otherwise shows the privacy dialog with this activity as its listener. The listener's four
 * callbacks open the policy or the agreement page, record consent or quit.
 */
package com.lorvalor.app.splash;

import android.content.Intent;

import com.base.framework.base.BaseActivity;
import com.common.regular.RePrivateDialog;
import com.lorvalor.app.databinding.ActivitySplashBinding;
import com.lorvalor.app.main.MainActivity;
import com.velnonex.ding.mine.ui.web.WebActivity;

import privacy.PrivacyDialogListener;
import storage.prefs.PrefKeys;
import storage.prefs.PrefsHelper;

/**
 * 启动页: asks for consent to the privacy policy and the service agreement until the user agrees
 * (PrefKeys.agreeKey), then opens the main screen. Declining closes the app.
 */
public final class StartActivity extends BaseActivity implements PrivacyDialogListener {
    public ActivitySplashBinding binding;

    @Override
    public void initData() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initViews() {
        if (PrefsHelper.getBoolean(PrefKeys.agreeKey, false)) {
            openMain();
        } else {
            RePrivateDialog.Companion.show(getSupportFragmentManager(), this);
        }
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps Back from returning to the splash screen.
        finish();
    }

    @Override
    public void onPrivacyClick() {
        WebActivity.companion.openAgreement(this, true);
    }

    @Override
    public void onAgreementClick() {
        WebActivity.companion.openAgreement(this, false);
    }

    @Override
    public void onSureClick() {
        // The flag is written before leaving, so later launches skip the dialog.
        PrefsHelper.putBoolean(PrefKeys.agreeKey, true);
        openMain();
    }

    @Override
    public void onCancelClick() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, not just the splash screen.
        finishAffinity();
    }
}
