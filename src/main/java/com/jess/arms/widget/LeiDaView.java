/*
 * Draws three evenly spaced concentric rings, a small centre dot and a 60-degree filled wedge
 * whose start angle an endless ValueAnimator turns through a full circle every 1.5 seconds.
 * startSweep replaces any running animator; stopSweep cancels it, which also happens when the view
 * leaves its window.
 */
package com.jess.arms.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Radar of the virus screens: rings and a sweep that turns while scanning. startSweep() starts the
 * sweep, stopSweep() stops it.
 */
public class LeiDaView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float angle;

    public LeiDaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        ringPaint.setColor(0x80FFFFFF);
        sweepPaint.setColor(0x60FFFFFF);
    }

    public void startSweep() {
        stopSweep();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the sweep at constant speed, with no slowdown at each turn.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopSweep() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSweep();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 2 px margin keeps the outer ring's stroke inside the view: a 200 by 300 view gives
        // centre (100, 150), radius 98 and rings of about 32.7, 65.3 and 98.
        float radius = Math.min(cx, cy) - 2f;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        // useCenter true fills a pie wedge from the centre, from angle clockwise through 60
        // degrees.
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, angle, 60f, true, sweepPaint);
        canvas.drawCircle(cx, cy, 4f, ringPaint);
    }
}
