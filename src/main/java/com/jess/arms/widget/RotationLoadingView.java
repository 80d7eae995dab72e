/*
 * Image view that spins its image about its own centre, one turn every 800 ms without end, once
 * startRotation is called; setResId only changes the image.
 */
package com.jess.arms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A loading image that turns: setResId sets the image, startRotation() starts the turning.
 */
public class RotationLoadingView extends AppCompatImageView {

    public RotationLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResId(int resId) {
        setImageResource(resId);
    }

    public void startRotation() {
        // Pivots at half the view's own width and height, so the image turns in place.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed even across repeats.
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }
}
