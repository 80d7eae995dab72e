/*
 * Shows a titled web page and is opened through the static WebLauncher companion. The launcher
 * stores the URL and title as Intent extras under key_url and key_title. initSavedState reads them
 * back, and initData inflates the binding and sets the content view. initViews uses both, so it
 * needs the other two to have run first.
 */
package com.velnonex.ding.mine.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.framework.base.BaseActivity;
import com.velnonex.ding.mine.databinding.MineActivityWebBinding;

import config.AgreementConfig;

public final class WebActivity extends BaseActivity {
    public static final WebLauncher companion = new WebLauncher();
    public String url;
    public String title;
    public MineActivityWebBinding binding;

    @Override
    public void initViews() {
        binding.webHeadView.setTitle(title);
        // Without a url extra the header still shows the title, but no page loads.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void initData() {
        binding = MineActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("key_url");
            title = getIntent().getStringExtra("key_title");
        }
    }


    public static final class WebLauncher {
        public WebLauncher() {
        }

        public final void openAgreement(Context context, boolean privacy_policy) {
            // true picks the privacy policy URL and its title; false picks the service
            // agreement's.
            String url = privacy_policy ? AgreementConfig.Companion.getPrivacyPolicyUrl() : AgreementConfig.Companion.getServiceAgreementUrl();
            String title = privacy_policy ? "隐私政策" : "服务协议";
            startWebPage(context, url, title);
        }

        public final void startWebPage(Context context, String url, String title) {
            // A null context or url starts nothing; a null title is still passed along.
            if (context == null || url == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, WebActivity.class);
            intent.putExtra("key_url", url);
            intent.putExtra("key_title", title);
            context.startActivity(intent);
        }
    }
}
