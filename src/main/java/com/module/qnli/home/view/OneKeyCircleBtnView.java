/*
 * Hosts a home-screen Lottie animation with size and result text laid out beneath it. The
 * constructor inflates the layout, binds the views and sizes the animation to the screen width.
 * Animation runs in stages: frames 0–74 as an intro, then a 75–143 loop, then frames 144–192
 * played once before switching to the state02 asset loop, and finally the state03 loop once idle
 * or cleaned. Update listeners carry each hand-off, so each stage clears the listeners left by the
 * previous one.
 */
package com.module.qnli.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fowell.nopro.R;
import com.module.qnli.home.bean.CountEntity;

import app.common.JunkSizeFormatter;

import app.time.DisplayUtils;

/**
 * 首页清理部分类
 *
 */
public class OneKeyCircleBtnView extends RelativeLayout {
    /**
     * 动画
     */
    public LottieAnimationView animationView;
    /**
     * 大小文案
     */
    public TextView sizeText;
    /**
     * 结果文案
     */
    public TextView resultText;
    /**
     * 文本布局
     */
    public LinearLayout infoLayout;

    public OneKeyCircleBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Runs on every animation frame but acts only when the fraction reaches 1. It removes the
     * listeners first so loading state02 does not retrigger itself.
     */
    private void switchToStateTwo(ValueAnimator animation) {
        if (animation.getAnimatedFraction() >= 1f) {
            if (animationView != null) {
                animationView.removeAllUpdateListeners();
                animationView.setRepeatCount(ValueAnimator.INFINITE);
                animationView.setAnimation("qltop/state02/data.json");
                animationView.setImageAssetsFolder("qltop/state02/images");
                animationView.playAnimation();
            }
        }
    }

    /**
     * Once the intro finishes, narrows playback to frames 75–143 and repeats them indefinitely.
     */
    private void playIdleLoop(ValueAnimator animator) {
        if (animator.getAnimatedFraction() >= 1f) {
            if (animationView != null) {
                animationView.setMinAndMaxFrame(75, 143);
                animationView.setRepeatCount(ValueAnimator.INFINITE);
                animationView.playAnimation();
            }
        }
    }

    public final void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.frfir, this, true);

        infoLayout = rootView.findViewById(R.id.jr);
        animationView = rootView.findViewById(R.id.jrirrj);
        sizeText = rootView.findViewById(R.id.jgjgigrfr);
        resultText = rootView.findViewById(R.id.grrii);
        adjustLayoutSize();
    }

    public void release() {

    }

    public void showIdleState() {
        sizeText.setText(getContext().getResources().getString(R.string.jgffrr));
        sizeText.setVisibility(VISIBLE);
        resultText.setVisibility(GONE);
        playStateThreeLoop();
    }

    public final void playStateTwoTransition() {
        if (animationView != null) {
            String folder = animationView.getImageAssetsFolder();
            // Skipped when no assets folder is set or state02 is already loaded, so repeated
            // progress calls don't restart the transition.
            if (folder != null && !folder.contains("state02")) {
                animationView.cancelAnimation(); 
                animationView.removeAllUpdateListeners(); 
                // Cancelling and clearing listeners beforehand stops the intro's idle-loop
                // listener from restarting frames 75–143 over this one-shot segment.
                animationView.setMinAndMaxFrame(144, 192);
                animationView.setRepeatCount(0); 
                animationView.playAnimation();
                animationView.addAnimatorUpdateListener(OneKeyCircleBtnView.this::switchToStateTwo);
            }
        }
    }

    /**
     * Example: a 1080-pixel screen gives a height of 755.24, stored as 755, and a text top margin
     * of 755.24 / 1.81 ≈ 417.
     */
    public final void adjustLayoutSize() {
        int width = DisplayUtils.getScreenWidth();
        RelativeLayout.LayoutParams params = (LayoutParams) animationView.getLayoutParams();
        params.width = width;
        // 动画高度按宽高比 1.43 计算
        float height = width / 1.43f;
        params.height = (int) height;
        animationView.setLayoutParams(params);
        RelativeLayout.LayoutParams infoParams = (LayoutParams) infoLayout.getLayoutParams();
        // Uses the unrounded float height, not the truncated params.height.
        infoParams.topMargin = Float.valueOf(height / 1.81f).intValue();
        infoLayout.setLayoutParams(infoParams);
        infoLayout.setVisibility(VISIBLE);
    }

    public final void playStateThreeLoop() {
        // Clearing listeners keeps a pending state-two switch from replacing state03 after it
        // loads.
        animationView.removeAllUpdateListeners();  
        animationView.setRepeatCount(ValueAnimator.INFINITE); 
        animationView.setAnimation("qltop/state03/data.json");
        animationView.setImageAssetsFolder("qltop/state03/images");
        animationView.playAnimation();
    }


    public void playStateOneIntro() {
        animationView.setMinAndMaxFrame(0, 74);
        animationView.playAnimation();
        animationView.addAnimatorUpdateListener(OneKeyCircleBtnView.this::playIdleLoop);
    }

    /**
     * The progress value is ignored; each call only attempts the state-two transition.
     */
    public void onProgressUpdate(long progress) {
        playStateTwoTransition();
    }

    public void setCleanedState(CountEntity entity) {
        // Does nothing when the entity is null or its result size is empty.
        if (entity != null && !TextUtils.isEmpty(entity.getResultSize())) {
            sizeText.setVisibility(GONE); 
            resultText.setText(getContext().getResources().getString(R.string.rg, entity.getResultSize()));
            resultText.setVisibility(VISIBLE);
            playStateThreeLoop();
        }
    }

    public void setTotalSize(long size) {
        CountEntity countEntity = JunkSizeFormatter.formatSize(size);
        if (sizeText != null) {
            // Number and unit are joined with no separator.
            sizeText.setText(countEntity.getTotalSize() + countEntity.getUnit());
            sizeText.setVisibility(VISIBLE);
            resultText.setVisibility(VISIBLE);
            resultText.setText(getContext().getResources().getString(R.string.jfi));
        }
    }
}
