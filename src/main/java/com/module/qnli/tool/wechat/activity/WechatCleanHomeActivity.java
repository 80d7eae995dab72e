/*
 * Scans WeChat storage totals, shows them, and lets the user pick image and video groups to clean.
 * After initData sets the content view and initSavedState creates the helper, initViews binds the
 * views, starts three loading spinners and shows the scan layout. refreshSizes later stops the
 * spinners and fills every size label from WxCleanStats and stored prefs. It then counts the total
 * up and swaps the scan layout for the result layout. The two check toggles feed
 * updateSelectionState, which sets the clean button's label and selected flag that onCleanClick
 * reads. showResultPage records the cleaned amount and opens the result screen, while event-bus
 * updates refresh the pending and audio labels.
 */
package com.module.qnli.tool.wechat.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.framework.base.BaseActivity;
import com.fowell.nopro.R;
import com.module.qnli.databinding.ActivityWxcleanHomeBinding;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.home.bean.FunctionIndentity;
import com.module.qnli.tool.event.WxQqCleanEvent;
import com.module.qnli.tool.wechat.bean.CleanWxEasyInfo;

import stats.WxCleanStats;

import eventbus.Subscribe;

import cleaner.WxCleanHelper;

import app.common.NumberUtils;
import app.common.CleanSettings;

import storage.prefs.PrefsHelper;

import preview.PreviewHolder;

import app.time.DisplayUtils;

import eventbus.AppEventBus;

public class WechatCleanHomeActivity extends BaseActivity {
    public ActivityWxcleanHomeBinding binding;
    public TextView totalSizeText;
    public TextView unitText;
    public RelativeLayout topLayout;
    public RelativeLayout sizeLayout;
    public TextView tipText;
    public TextView videoCacheSizeText;
    public TextView imageCacheSizeText;
    public TextView audioSizeText;
    public TextView pendingSizeText;
    public TextView videoSelectedText;
    public TextView imageSelectedText;
    public TextView cleanButton;
    public TextView selectedSizeText;
    public TextView videoCheck;
    public TextView imageCheck;
    public ImageView topImage;
    public ImageView groupArrow;
    public ImageView imageArrow;
    public ImageView scanImage;
    public LinearLayout scanLayout;
    public LinearLayout resultLayout;
    /**
     * Created in initSavedState; initViews and refreshSizes both call into it, so it must exist
     * before either runs.
     */
    public WxCleanHelper helper;
    public ConstraintLayout groupPanel;
    public ConstraintLayout imagePanel;
    public ConstraintLayout videoPanel;
    public ImageView videoArrow;
    public ImageView thirdLoadingIcon;
    public ImageView secondLoadingIcon;
    public ImageView firstLoadingIcon;
    /**
     * Null until updateLoadingAnimation(true) builds all three together;
     * updateLoadingAnimation(false) and onDestroy cancel them as a set.
     */
    public ObjectAnimator firstLoadingAnimator;
    public ObjectAnimator secondLoadingAnimator;
    public ObjectAnimator thirdLoadingAnimator;

    /**
     * Built at the end of initViews; it is cancelled when the count-up in refreshSizes ends, or in
     * onDestroy.
     */
    public ObjectAnimator scanAnimator;

    private void toggleGroupArrow(View view) {
        groupPanel.setVisibility(groupPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The icon is chosen after the visibility flip, so it shows the new state: frjijjrjr while
        // the panel is open, ijjfgf while it is closed.
        groupArrow.setImageResource(groupPanel.getVisibility() == View.VISIBLE ? R.mipmap.frjijjrjr : R.mipmap.ijjfgf);
    }

    private void toggleImageArrow(View view) {
        imagePanel.setVisibility(imagePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        imageArrow.setImageResource(imagePanel.getVisibility() == View.VISIBLE ? R.mipmap.frjijjrjr : R.mipmap.ijjfgf);
    }

    private void toggleVideoArrow(View view) {
        videoPanel.setVisibility(videoPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        videoArrow.setImageResource(videoPanel.getVisibility() == View.VISIBLE ? R.mipmap.frjijjrjr : R.mipmap.ijjfgf);
    }

    private void onCleanClick(View view) {
        // Only these four groups count here; audio, pending and the two cache sizes are shown on
        // screen but are not part of this sum.
        long cleanableSize = WxCleanStats.picInfo.getTotalSize()
                + WxCleanStats.fileInfo.getTotalSize()
                + WxCleanStats.docInfo.getTotalSize()
                + WxCleanStats.videoInfo.getTotalSize();
        if (cleanableSize == 0) {
            // Nothing left to clean: go straight to the finish page
            CleanSettings.setWechatUsed(true);
            AppEventBus.getInstance().post(new FinishCleanFinishActivityEvent());
            NewCleanFinishPlusActivity.Companion.start(this, FunctionIndentity.WX_CLEAN, true);
            finish();
        } else {
            // The button is selected only when updateSelectionState found a non-zero selection, so
            // a tap with both checks off does nothing and also skips the timestamp update below.
            if (!cleanButton.isSelected()) return;
            // Passes the two check states through, e.g. images checked and videos unchecked gives
            // startClean(true, false).
            helper.startClean(imageCheck.isSelected(), videoCheck.isSelected());
        }
        // Reached after a clean starts and after the empty-case jump to the finish page, but not
        // after the early return above.
        CleanSettings.updateWeCleanTime();
    }

    private void toggleImagePanel(View view) {
        imagePanel.setVisibility(imagePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        imageArrow.setImageResource(imagePanel.getVisibility() == View.VISIBLE ? R.mipmap.frjijjrjr : R.mipmap.ijjfgf);
    }

    private void toggleGroupPanel(View view) {
        groupPanel.setVisibility(groupPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        groupArrow.setImageResource(groupPanel.getVisibility() == View.VISIBLE ? R.mipmap.frjijjrjr : R.mipmap.ijjfgf);
    }

    private void toggleVideoPanel(View view) {
        videoPanel.setVisibility(videoPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        videoArrow.setImageResource(videoPanel.getVisibility() == View.VISIBLE ? R.mipmap.frjijjrjr : R.mipmap.ijjfgf);
    }

    private void openVideoClean(View view) {
        startActivity(new Intent(getActivity(), WXCleanVideoActivity.class));
    }

    private void openAudioClean(View view) {
        startActivity(new Intent(this, WechatCleanAudActivity.class));
    }

    private void openFileClean(View view) {
        startActivity(new Intent(this, WechatCleanFileActivity.class));
    }

    private void toggleImageSelection(View view) {
        // The flip must be followed by updateSelectionState, which recomputes the button label and
        // whether a clean may start.
        imageCheck.setSelected(!imageCheck.isSelected());
        updateSelectionState();
    }

    private void openImageClean(View view) {
        startActivity(new Intent(getActivity(), WXCleanImgActivity.class));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void toggleVideoSelection(View view) {
        videoCheck.setSelected(!videoCheck.isSelected());
        updateSelectionState();
    }

    /**
     * Returns this activity itself; the open-handlers use it as the Intent context.
     */
    public final Activity getActivity() {
        return this;
    }

    public void showResultPage(long cleanedSize) {
        // Subtracts the cleaned amount from the stored total. For example, 500 MB stored and 200
        // MB cleaned leaves 300 MB; nothing clamps the result, so a larger cleanedSize stores a
        // negative value.
        long currentWxCacheSize = PrefsHelper.getLong("wx_cache_size", 0L);
        PrefsHelper.putLong("wx_cache_size", currentWxCacheSize - cleanedSize);
        Intent intent = new Intent(this, WechatCleanResultActivity.class);
        // WechatCleanResultActivity reads this long back under the same "data" key.
        intent.putExtra("data", cleanedSize);
        startActivity(intent);
        finish();
    }

    public void refreshSizes() {
        // Stops the spinners started in initViews. It relies on updateLoadingAnimation(true) having
        // run first, otherwise the animators are still null.
        updateLoadingAnimation(false);
        // imageSelectedText stays null until initViews binds it, so nothing is filled before then.
        if (imageSelectedText == null) {
            return;
        }
        CleanWxEasyInfo videoInfo = WxCleanStats.videoInfo;
        CleanWxEasyInfo picInfo = WxCleanStats.picInfo;
        CleanWxEasyInfo fileInfo = WxCleanStats.fileInfo;
        CleanWxEasyInfo docInfo = WxCleanStats.docInfo;
        // The image row counts pictures, files and documents together, matching what
        // updateSelectionState adds when the image check is on.
        imageSelectedText.setText("已选" + PreviewHolder.formatSize(picInfo.getTotalSize() + fileInfo.getTotalSize() + docInfo.getTotalSize()));
        videoSelectedText.setText("已选" + PreviewHolder.formatSize(videoInfo.getTotalSize()));

        // Runs after the group sizes are known so the clean button reflects them.
        updateSelectionState();

        pendingSizeText.setText(PreviewHolder.formatSize(helper.getPendingSize()));
        CleanWxEasyInfo audioInfo = WxCleanStats.audioInfo;
        audioSizeText.setText(PreviewHolder.formatSize(audioInfo.getTotalSize()));
        long cacheSizeImg = PrefsHelper.getLong("wx_cache_size_img", 0L);
        long cacheSizeVideo = PrefsHelper.getLong("wx_cache_size_video", 0L);
        imageCacheSizeText.setText(PreviewHolder.formatSize(cacheSizeImg));
        videoCacheSizeText.setText(PreviewHolder.formatSize(cacheSizeVideo));
        // The headline adds every group plus pending, audio and both stored cache sizes, so it can
        // exceed what the clean button offers.
        String sizeValue = PreviewHolder.formatSize(videoInfo.getTotalSize() + picInfo.getTotalSize() + fileInfo.getTotalSize() + docInfo.getTotalSize() + helper.getPendingSize()
                + audioInfo.getTotalSize() + cacheSizeImg + cacheSizeVideo);
        // Split the formatted total into its number and its unit
        float sizeNumber;
        String unit;
        // Checked suffix by suffix. A formatted "1.5GB" gives unit GB and number 1.5; anything
        // without a two-letter unit is taken as bytes, so "512B" drops one character and gives
        // 512.
        if (sizeValue.endsWith("MB")) {
            unit = "MB";
            sizeNumber = NumberUtils.parseFloatSafe(sizeValue.substring(0, sizeValue.length() - 2));
        } else if (sizeValue.endsWith("GB")) {
            unit = "GB";
            sizeNumber = NumberUtils.parseFloatSafe(sizeValue.substring(0, sizeValue.length() - 2));
        } else if (sizeValue.endsWith("KB")) {
            unit = "KB";
            sizeNumber = NumberUtils.parseFloatSafe(sizeValue.substring(0, sizeValue.length() - 2));
        } else {
            unit = "B";
            sizeNumber = NumberUtils.parseFloatSafe(sizeValue.substring(0, sizeValue.length() - 1));
        }
        // Stores the same raw byte total, not the formatted one, so that showResultPage can later
        // subtract the cleaned amount from it.
        PrefsHelper.putLong("wx_cache_size", videoInfo.getTotalSize() + picInfo.getTotalSize() + fileInfo.getTotalSize() + docInfo.getTotalSize() + helper.getPendingSize() + audioInfo.getTotalSize() + cacheSizeImg + cacheSizeVideo);
        unitText.setText(unit);

        // Counts the label up from 0 to the parsed number; the switch from scan layout to result
        // layout waits for this animation to end.
        helper.animateNumber(totalSizeText, 0, sizeNumber).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (scanImage == null) {
                    return;
                }
                // Hides the scan image, stops its animator and shows the result layout, ending the
                // scan view that initViews set up.
                scanImage.setVisibility(View.GONE);
                if (scanAnimator != null) {
                    scanAnimator.cancel();
                }
                scanLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                helper.setViewSize(totalSizeText, 110, 55);
                helper.setViewSize(unitText, 24, 12);
                helper.layoutCards(
                        topLayout,
                        sizeLayout,
                        tipText,
                        topImage,
                        DisplayUtils.dpToPx(263),
                        DisplayUtils.dpToPx(123)
                );
            }
        });

    }
    /**
     * Calls findViewById and helper methods, so it needs the content view from initData and the
     * helper from initSavedState already in place.
     */
    @Override
    public void initViews() {
        totalSizeText = findViewById(R.id.gffgjjr);
        unitText = findViewById(R.id.ijjrjj);
        topLayout = findViewById(R.id.iifigjf);
        sizeLayout = findViewById(R.id.jgjif);
        tipText = findViewById(R.id.rgjggi);
        videoCacheSizeText = findViewById(R.id.jif);
        imageCacheSizeText = findViewById(R.id.rrijrig);
        audioSizeText = findViewById(R.id.iifjirg);
        pendingSizeText = findViewById(R.id.grjjfj);
        videoSelectedText = findViewById(R.id.iijfj);
        imageSelectedText = findViewById(R.id.ggijj);
        cleanButton = findViewById(R.id.fgggj);
        imageCheck = findViewById(R.id.igri);
        videoCheck = findViewById(R.id.fifij);
        selectedSizeText = findViewById(R.id.fggf);
        topImage = findViewById(R.id.if__3);
        groupArrow = findViewById(R.id.iir);
        imageArrow = findViewById(R.id.irjiir);
        scanImage = findViewById(R.id.iffjr);
        videoArrow = findViewById(R.id.girij);
        thirdLoadingIcon = findViewById(R.id.gffg);
        secondLoadingIcon = findViewById(R.id.rjj);
        firstLoadingIcon = findViewById(R.id.rrigri);
        groupPanel = findViewById(R.id.frii);
        imagePanel = findViewById(R.id.gigrjfr);
        videoPanel = findViewById(R.id.rrf);
        scanLayout = findViewById(R.id.fffrgj);
        resultLayout = findViewById(R.id.rfrfgii);

        // Both groups start checked, so the first updateSelectionState counts all four groups.
        videoCheck.setSelected(true);
        imageCheck.setSelected(true);

        scanLayout.setVisibility(View.VISIBLE);   // 扫描显示
        resultLayout.setVisibility(View.GONE);
        // The spinners run from here until refreshSizes calls updateLoadingAnimation(false).
        updateLoadingAnimation(true);
        bindClickListeners();
        helper.init();

        scanAnimator = helper.createScanAnimator(scanImage);
    }

    @Override
    public void initData() {
        binding = ActivityWxcleanHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initSavedState(@Nullable Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Must exist before initViews, which calls helper.init() and the animator factories.
        helper = new WxCleanHelper(this);
        // Pairs with unregister in onDestroy; this registration is what delivers WxQqCleanEvent to
        // onUpdateSize.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
        // The spinners still run when the screen is left before refreshSizes stops them.
        if (scanAnimator != null) scanAnimator.cancel();
        if (firstLoadingAnimator != null) {
            firstLoadingAnimator.cancel();
            secondLoadingAnimator.cancel();
            thirdLoadingAnimator.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        long cacheSizeImg = PrefsHelper.getLong("wx_cache_size_img", 0L);
        long cacheSizeVideo = PrefsHelper.getLong("wx_cache_size_video", 0L);
        imageCacheSizeText.setText(PreviewHolder.formatSize(cacheSizeImg));
        videoCacheSizeText.setText(PreviewHolder.formatSize(cacheSizeVideo));
    }
    @Subscribe
    public void onUpdateSize(WxQqCleanEvent event) {
        if (event.type == 0) {
            pendingSizeText.setText(PreviewHolder.formatSize(event.cleanSize));
        } else if (event.type == 1) {
            audioSizeText.setText(PreviewHolder.formatSize(event.cleanSize));
        }
    }
    /**
     * Builds the selection from the two checks, e.g. video 30 MB checked and image unchecked gives
     * 30 MB. The selected flag set on cleanButton is what onCleanClick tests before cleaning.
     */
    public final void updateSelectionState() {
        long selected = 0L;
        if (videoCheck.isSelected()) {
            selected += WxCleanStats.videoInfo.getTotalSize();
        }
        if (imageCheck.isSelected()) {
            selected += WxCleanStats.picInfo.getTotalSize()
                    + WxCleanStats.fileInfo.getTotalSize()
                    + WxCleanStats.docInfo.getTotalSize();
        }

        selectedSizeText.setText("已经选择：" + PreviewHolder.formatSize(selected));
        cleanButton.setText("清理 " + PreviewHolder.formatSize(selected));

        cleanButton.setBackgroundResource(selected != 0 ? R.drawable.grgrf : R.drawable.jjfriji);
        cleanButton.setSelected(selected != 0);
        // When all four groups are empty the button becomes a done button and stays selected, even
        // with both checks off.
        if (WxCleanStats.picInfo.getTotalSize()
                + WxCleanStats.fileInfo.getTotalSize()
                + WxCleanStats.docInfo.getTotalSize()
                + WxCleanStats.videoInfo.getTotalSize() == 0) {
            cleanButton.setText("完成 ");
            cleanButton.setBackgroundResource(R.drawable.grgrf);
            cleanButton.setSelected(true);
        }
    }

    /**
     * When true, swaps in the loading icon and builds three rotate animators. When false, cancels
     * them and snaps each icon back to rotation 0 within 10 ms.
     */
    public final void updateLoadingAnimation(boolean loading) {
        // Returns quietly until initViews has bound the icons.
        if (firstLoadingIcon == null) return;

        firstLoadingIcon.setImageResource(loading ? R.mipmap.rjfrir : R.mipmap.jfrjjfjri);
        secondLoadingIcon.setImageResource(loading ? R.mipmap.rjfrir : R.mipmap.jfrjjfjri);
        thirdLoadingIcon.setImageResource(loading ? R.mipmap.rjfrir : R.mipmap.jfrjjfjri);

        if (loading) {
            firstLoadingAnimator = helper.createRotateAnimator(firstLoadingIcon);
            secondLoadingAnimator = helper.createRotateAnimator(secondLoadingIcon);
            thirdLoadingAnimator = helper.createRotateAnimator(thirdLoadingIcon);
        } else {
            firstLoadingAnimator.cancel();
            secondLoadingAnimator.cancel();
            thirdLoadingAnimator.cancel();
            firstLoadingIcon.animate().rotation(0).setDuration(10).start();
            secondLoadingIcon.animate().rotation(0).setDuration(10).start();
            thirdLoadingIcon.animate().rotation(0).setDuration(10).start();
        }
    }

    /**
     * Each arrow and its row header toggle the same panel, so a panel opens from either view.
     */
    public final void bindClickListeners() {
        findViewById(R.id.ffjrrig).setOnClickListener(v -> onBackClick(v));
        findViewById(R.id.iir).setOnClickListener(v -> toggleGroupArrow(v));
        findViewById(R.id.fgrgfr).setOnClickListener(v -> toggleGroupPanel(v));
        findViewById(R.id.grjrrrif).setOnClickListener(v -> toggleImagePanel(v));
        findViewById(R.id.irjiir).setOnClickListener(v -> toggleImageArrow(v));
        findViewById(R.id.fifif).setOnClickListener(v -> toggleVideoPanel(v));
        findViewById(R.id.girij).setOnClickListener(v -> toggleVideoArrow(v));
        findViewById(R.id.fgggj).setOnClickListener(v -> onCleanClick(v));
        findViewById(R.id.fifij).setOnClickListener(v -> toggleVideoSelection(v));
        findViewById(R.id.igri).setOnClickListener(v -> toggleImageSelection(v));
        findViewById(R.id.fiifiirff).setOnClickListener(v -> openAudioClean(v));
        findViewById(R.id.iifrig).setOnClickListener(v -> openFileClean(v));
        findViewById(R.id.grgjgrri).setOnClickListener(v -> openVideoClean(v));
        findViewById(R.id.giigj).setOnClickListener(v -> openImageClean(v));
    }
}
