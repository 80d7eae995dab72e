/*
 * Shows the amount just cleaned, read from the "data" extra as a byte count, through a
 * CleanAnimView expand animation. When that animation ends it opens the finish screen and closes
 * itself, unless the user already left with the back key. The view's close listener simply
 * finishes.
 */
package com.module.qnli.tool.wechat.activity;

import android.text.TextUtils;
import android.view.View;

import com.fowell.nopro.R;
import com.module.qnli.base.SimpleActivity;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.tool.wechat.view.CleanAnimView;

import eventbus.AppEventBus;

import app.common.JunkSizeFormatter;
import app.common.CleanSettings;

import app.time.DisplayUtils;

public class WechatCleanResultActivity extends SimpleActivity {

    public CleanAnimView animView;
    public String titleText;
    public boolean back;

    @Override
    public int getLayoutId() {
        return R.layout.rrrffjfrr;
    }

    @Override
    public void initData() {
        animView = findViewById(R.id.ijjfgf);
        onColorChange(getResources().getColor(R.color.iiirrirj));
        // getExtras() must be non-null; the home screen's showResultPage sets "data" before
        // starting this screen.
        CountEntity entity = JunkSizeFormatter.toCountEntity(getIntent().getExtras().getLong("data", 0));
        bindResult(entity);
        animView.setOnColorChangeListener(this::onColorChange);
    }

    public void onColorChange(int color) {
    }

    public void bindResult(CountEntity count) {
        String title = getIntent().getExtras().getString("title", "");
        // An empty or missing title extra picks R.string.frii; any other value picks
        // R.string.rfjij.
        titleText = getString(TextUtils.isEmpty(title)? R.string.frii : R.string.rfjij);
        animView.setTitle(titleText);
        animView.setIconResAndSize(R.mipmap.fiifiirff,
                DisplayUtils.dpToPx(49),
                DisplayUtils.dpToPx(49));
        animView.bindCount(count, 2);
        animView.setVisibility(View.VISIBLE);
        animView.startExpandAnimation(true);
        animView.setListener(() -> onCloseClick());
        animView.setAnimationEnd(() -> onAnimationFinished());
    }

    private void onCloseClick() {
        finish();
    }

    // Skipped when the user has already left with the back key
    private void onAnimationFinished() {
        if (back) return;
        // WeChat cleaning is marked used only for the default title chosen in bindResult.
        if (titleText.equals(getString(R.string.frii))) {
            CleanSettings.setWechatUsed(true);
        }
        AppEventBus.getInstance().post(new FinishCleanFinishActivityEvent());
        NewCleanFinishPlusActivity.Companion.start(this, 106, true);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Set before super so the later animation-end callback sees it and skips the finish page.
        back = true;
        super.onBackPressed();
    }
}
