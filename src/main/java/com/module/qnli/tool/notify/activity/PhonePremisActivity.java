/*
 * Shows a looping instruction animation above the system notification listener settings and closes
 * on the first touch. initData must set the content view before initViews looks up the animation
 * view and starts playback from asset files.
 */
package com.module.qnli.tool.notify.activity;

import android.animation.Animator;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.base.framework.base.BaseActivity;
import com.fowell.nopro.R;
import com.module.qnli.databinding.ActivityAsmGuideBinding;

public class PhonePremisActivity extends BaseActivity {

    public ActivityAsmGuideBinding binding;

    public LottieAnimationView animationView;

    @Override
    public void initViews() {
        animationView = findViewById(R.id.ggfjj);

        animationView.setAnimation("pre/data_premis.json");
        animationView.setImageAssetsFolder("pre/images");
        animationView.playAnimation();

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting on each end keeps the animation looping until the activity finishes.
                animationView.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void initData() {
        binding = ActivityAsmGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, including the first down event, closes the screen.
        finish();

        return super.onTouchEvent(event);
    }

}
