/*
 * Inflates the animation layout and drives two animators: an endless one-second spin of the ring
 * and a two-second count of the shown MB figure down to zero. setData must come before
 * startCleanAnimation, because the count starts from the stored mbValue; startCleanAnimation also
 * starts the spin when it is not running. At each count step it reports a 0 to 100 progress to
 * AnimListener. When the count ends without being cancelled, it stops the ring, calls the end
 * listener and then onCleanFinish; cancelAnimation stops both animators.
 */
package com.module.qnli.phacc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fowell.nopro.R;

import app.animation.AnimationEndListener;

/**
 * Speed-up animation: a turning ring while the apps are scanned, then the size to free counting
 * down to zero while the chosen apps are stopped.
 */
public class AccessAnimView extends RelativeLayout {

    /**
     * onProgress receives the percent of the count done; onCleanFinish fires after a count that
     * was not cancelled.
     */
    public interface AnimListener {
        void onProgress(int processed);

        void onCleanFinish();
    }

    private final View lineTitle;
    private final TextView titleText;
    private final ImageView ringImage;
    private final TextView numberText;
    private final TextView unitText;
    private final TextView tipText;
    private AnimListener listener;
    private AnimationEndListener animationEnd;
    private ObjectAnimator ringAnimator;
    private ValueAnimator cleanAnimator;
    /**
     * The figure the count starts from, also used as the divisor for the progress.
     */
    private int mbValue;

    public AccessAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.phacc_anim_view, this, true);
        lineTitle = findViewById(R.id.phacc_line_title);
        titleText = findViewById(R.id.phacc_anim_title);
        ringImage = findViewById(R.id.phacc_ring);
        numberText = findViewById(R.id.phacc_number);
        unitText = findViewById(R.id.phacc_unit);
        tipText = findViewById(R.id.phacc_tip);
    }

    public void setTitleName(String title) {
        titleText.setText(title);
    }

    public View getLineTitle() {
        return lineTitle;
    }

    public TextView getUnitText() {
        return unitText;
    }

    public void setListener(AnimListener listener) {
        this.listener = listener;
    }

    public void setAnimationEnd(AnimationEndListener animationEnd) {
        this.animationEnd = animationEnd;
    }

    /** The number of apps found, shown under the figure. */
    public void setListInfoSize(int size) {
        tipText.setText(getContext().getString(R.string.phacc_app_count, size));
    }

    /** The size to free, in MB. */
    public void setData(int mb) {
        mbValue = mb;
        numberText.setText(String.valueOf(mb));
    }

    public void startScanAnimation() {
        // Rotating from 0 to 360 on repeat with linear timing gives a steady turn with no slowdown
        // at the loop point.
        ringAnimator = ObjectAnimator.ofFloat(ringImage, "rotation", 0f, 360f);
        ringAnimator.setDuration(1000);
        ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ringAnimator.setInterpolator(new LinearInterpolator());
        ringAnimator.start();
    }

    /** Counts the size down to zero, then tells the end listener and the clean listener. */
    public void startCleanAnimation(boolean isNote) {
        // Makes sure the ring spins even when the scan stage was skipped, and that ringAnimator is
        // not null when onAnimationEnd cancels it.
        if (ringAnimator == null || !ringAnimator.isStarted()) {
            startScanAnimation();
        }
        cleanAnimator = ValueAnimator.ofInt(mbValue, 0);
        cleanAnimator.setDuration(2000);
        cleanAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            numberText.setText(String.valueOf(value));
            if (listener != null) {
                // Integer arithmetic: with mbValue 250 and value 100, 100 - 10000 / 250 = 60
                // percent; an mbValue of 0 maps straight to 100 so nothing divides by zero.
                listener.onProgress(mbValue == 0 ? 100 : 100 - value * 100 / mbValue);
            }
        });
        cleanAnimator.addListener(new AnimatorListenerAdapter() {
            // Android also calls onAnimationEnd after onAnimationCancel, so this flag keeps a
            // cancelled count from reporting a finish.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // The ring stops first, then animationEnd is called, then listener.onCleanFinish,
                // in that order.
                ringAnimator.cancel();
                if (animationEnd != null) {
                    animationEnd.onAnimationEnd();
                }
                if (listener != null) {
                    listener.onCleanFinish();
                }
            }
        });
        cleanAnimator.start();
    }

    public void cancelAnimation() {
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        if (cleanAnimator != null) {
            cleanAnimator.cancel();
        }
    }
}
