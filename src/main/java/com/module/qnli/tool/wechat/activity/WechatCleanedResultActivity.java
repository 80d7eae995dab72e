/*
 * Shows the end screen after a clean in a CleanedAnimView. initData reads an optional "title"
 * extra into the view, then passes a count formatted from zero bytes to showCleanResult.
 * showCleanResult sets a 49dp finish icon, binds the count, makes the view visible, wires its
 * listener to finish the activity and shows its scroll view. Each onPause calls
 * ReportSubmitter.submit with the activity.
 */
package com.module.qnli.tool.wechat.activity;

import android.content.Intent;
import android.view.View;

import com.fowell.nopro.R;
import com.module.qnli.base.SimpleActivity;
import com.module.qnli.home.bean.CountEntity;
import com.module.qnli.tool.wechat.view.CleanedAnimView;

import app.common.JunkSizeFormatter;

import app.time.DisplayUtils;
import app.time.ReportSubmitter;

public class WechatCleanedResultActivity extends SimpleActivity {

    public CleanedAnimView animView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_cleaned_result;
    }

    @Override
    public void initData() {
        animView = findViewById(R.id.view_cleaned_anim);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            // A missing extra gives null, which is passed to setTitle as it is.
            animView.setTitle(title);
        }
        CountEntity entity = JunkSizeFormatter.format(0L);
        showCleanResult(entity);
    }

    public final void showCleanResult(CountEntity countEntity) {
        animView.setIconResAndSize(R.mipmap.icon_clean_finish,
                DisplayUtils.dpToPx(49), DisplayUtils.dpToPx(49));
        animView.bindCount(countEntity, 2);
        animView.setVisibility(View.VISIBLE);
        animView.setListener(() -> close());
        animView.showScrollView();
    }
    private void close() {
        finish();
    }
    @Override
    public void onPause() {
        super.onPause();
        ReportSubmitter.submit(this);
    }
}
