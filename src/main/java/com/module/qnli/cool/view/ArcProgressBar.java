/*
 * Draws two round-capped arcs on one oval inset from the view edges. The first is a fixed
 * 270-degree track and the second is sweepAngle long. setProgress turns 0-100 into an angle and
 * animates sweepAngle toward it, redrawing and calling the optional listener on each frame.
 */
package com.module.qnli.cool.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree arc gauge: the background arc and, over it, the progress arc (0-100), which grows
 * to a new progress over three seconds and reports its sweep angle while it grows.
 */
public class ArcProgressBar extends View {

    public interface UpdateListener {
        void onUpdate(float sweepAngle);
    }

    /**
     * Canvas angles run clockwise from three o'clock. Starting at 135 and sweeping 270 ends at
     * 405, that is 45, leaving a 90-degree gap centred at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float MAX_SWEEP = 270f;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Current length of the progress arc in degrees, between 0 and 270. It changes only inside the
     * animator callback.
     */
    private float sweepAngle;
    private UpdateListener updateListener;

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten dp in pixels; at density 3.0 the stroke is 30 px. Both paints share it, so the two
        // arcs line up exactly.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{bgPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(stroke);
        }
    }

    public void setArcBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setProgress(int progress) {
        // Clamps to 0-100, then scales to degrees: 50 gives 50 * 270 / 100 = 135, and 150 or -5
        // clamp to 270 or 0.
        float target = Math.max(0, Math.min(100, progress)) * MAX_SWEEP / 100f;
        // Each call builds a new animator starting from the current sweepAngle. A call made
        // mid-animation therefore starts from the angle reached so far.
        ValueAnimator animator = ValueAnimator.ofFloat(sweepAngle, target);
        animator.setDuration(3000);
        animator.addUpdateListener(animation -> {
            sweepAngle = (float) animation.getAnimatedValue();
            // The listener is optional and is read on every frame, so it can be set or changed
            // while an animation runs.
            if (updateListener != null) {
                updateListener.onUpdate(sweepAngle);
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke so the thick stroke stays inside the view; a 30 px stroke
        // moves each edge in 15 px.
        float inset = bgPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The track is drawn first so the progress arc paints over it. useCenter false draws open
        // arcs, not wedges.
        canvas.drawArc(oval, START_ANGLE, MAX_SWEEP, false, bgPaint);
        canvas.drawArc(oval, START_ANGLE, sweepAngle, false, progressPaint);
    }
}
