/*
 * Plays a multi-stage cleaning animation inside an inflated layout. animateHeight grows the
 * content area and calls playEntranceAnimations, which slides and fades in the icons. When the
 * hand icon's fade ends, startSpinAnimation turns the float icon once and spins the hand without
 * end; when that single turn ends, startCountdown counts the shown size down to zero while
 * blending two backgrounds through three colors. On API 24 and up the countdown's end swaps in a
 * Lottie guide animation that reports to the AnimationCallback; below that the countdown reports
 * directly. bind must supply a CountEntity first, because the spin and countdown stages read the
 * countEntity field.
 */
package com.module.qnli.tool.notify.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.fowell.nopro.R;
import com.module.qnli.home.bean.CountEntity;

import app.animation.AnimationCallback;
import app.time.DisplayUtils;

import listener.ColorChangeListener;

public class NotityCleanAnimView extends RelativeLayout
{
    public RelativeLayout contentLayout;
    public LinearLayout secondaryLayout;
    public ImageView spinnerIcon;
    public ImageView actionButton;
    public TextView titleText;
    public ImageView floatIcon;
    public ImageView handIcon;
    public LinearLayout infoLayout;
    public LottieAnimationView lottieView;
    public RelativeLayout bottomLayout;
    public TextView countText;
    public TextView percentText;
    public TextView totalSizeText;
    public TextView subtitleText;
    public RelativeLayout colorLayout;
    public ConstraintLayout constraintLayout;
    public LinearLayout countLayout;
    public TextView animTitleText;
    public AnimatorSet animatorSet;
    public NestedScrollView scrollView;
    public CountEntity countEntity;
    public AnimationCallback animationCallback;
    public ClickListener clickListener;
    public ColorChangeListener colorChangeListener;
    /**
     * Created on first use with the looper of the thread running the animator callbacks; it
     * carries the delayed hand tilt and clean-animation posts, and is null after release() until a
     * later callback creates it again.
     */
    public Handler handler = null;

    public NotityCleanAnimView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public void release()
    {
        // Both steps are null-checked, so calling this before any animation has run does nothing;
        // removeCallbacksAndMessages(null) drops every pending post on this handler.
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void bind(CountEntity countEntity, int position)
    {
        // A null entity leaves the previous entity and both texts unchanged.
        if (countEntity == null)
            return;
        this.countEntity = countEntity;
        countText.setText(countEntity.getTotalSize());
        percentText.setText("%");
        totalSizeText.setText(this.countEntity.getTotalSize());
    }

    public void animateHeight(boolean expanded)
    {
        // Height runs from 150 dp when expanded, or 56 dp otherwise, up to the full screen height
        // over 300 ms; the params object is fetched once and changed on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(DisplayUtils.dpToPx(expanded ? 150 : 56), DisplayUtils.getScreenHeight());
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
        animator.addUpdateListener(valueAnimator -> onHeightUpdate(layoutParams, valueAnimator));
        animator.start();
        // The entrance animations start at the same time as the height change, not after it.
        playEntranceAnimations(expanded);
    }

    public void initViews(Context context) {
        // With attachToRoot true the layout's views become children of this view, and the returned
        // view is this view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.igrirfr, this, true);
        contentLayout = inflate.findViewById(R.id.rfijfiji);
        countLayout = inflate.findViewById(R.id.jigr);
        spinnerIcon = inflate.findViewById(R.id.if__3);
        actionButton = inflate.findViewById(R.id.ffjrrig);
        titleText = inflate.findViewById(R.id.ifirg);
        floatIcon = inflate.findViewById(R.id.rggrff);
        handIcon = inflate.findViewById(R.id.fj);
        infoLayout = inflate.findViewById(R.id.ffrfjgrri);
        lottieView = inflate.findViewById(R.id.ggfjj);
        bottomLayout = inflate.findViewById(R.id.ifr);
        countText = inflate.findViewById(R.id.ggrf);
        percentText = inflate.findViewById(R.id.gf);
        totalSizeText = inflate.findViewById(R.id.rggiirjji);
        subtitleText = inflate.findViewById(R.id.ijjrjj);
        colorLayout = inflate.findViewById(R.id.jgfgrifi);
        constraintLayout = inflate.findViewById(R.id.firjgj);
        secondaryLayout = inflate.findViewById(R.id.igfgffr);
        animTitleText = inflate.findViewById(R.id.rjr);
        scrollView = inflate.findViewById(R.id.iii);
        // Clicks reach clickListener only if one has been set; the secondary layout's click leads
        // to a method that does nothing.
        actionButton.setOnClickListener(view -> onActionClick(view));
        secondaryLayout.setOnClickListener(view -> onSecondaryClick(view));
    }

    private void onActionClick(View view) {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    private void onCountUpdate(ValueAnimator valueAnimator)
    {
        float value = (Float) valueAnimator.getAnimatedValue();
        // The countdown yields floats, and Math.round turns for example 59.6 into 60 so the
        // counter shows whole numbers.
        countText.setText(String.format("%s", Integer.valueOf(Math.round(value))));
    }

    private void onSecondaryClick(View view) {
        onSecondaryAction();
    }

    public final void onSecondaryAction() {
        // Intentionally does nothing.
    }

    //start clean ani
    public final void startCountdown(AnimatorSet animatorSet, CountEntity countEntity) {
        // Counts from the total size down to 0 over 3 s with the default accelerate-decelerate
        // interpolator; for a total of 120, the value at 1.5 s is 60, since that curve passes its
        // midpoint at half time.
        ValueAnimator animator = ObjectAnimator.ofFloat(Float.valueOf(countEntity.getTotalSize()).floatValue(), 0.0F);
        animator.setDuration(3000);
        animator.addUpdateListener(update -> onCountUpdate(update));
        animator.addListener(new Animator.AnimatorListener()
        {
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                // Ends the endless hand spin passed in from startSpinAnimation; without this the
                // hand would keep rotating after the count reaches zero.
                if (animatorSet != null) {
                    animatorSet.end();
                }
                // On API 24 and up the guide animation's listener reports the end instead, so the
                // callback gets one end report on either branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showGuideAnimation();
                }
                else {
                    if (animationCallback != null) {
                        animationCallback.onAnimationEnd();
                    }
                }
            }

            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator)
            {
                // Start is reported here only below API 24, matching the end branch above, so each
                // branch gives one start report.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (animationCallback != null) {
                        animationCallback.onAnimationStart();
                    }
                }
            }
        });
        // Blends through three packed ARGB colors over 1 s after a 100 ms delay; ArgbEvaluator is
        // needed because plain int interpolation would mix the packed channels and give wrong
        // colors.
        ValueAnimator animator2 = ObjectAnimator.ofInt(colorLayout, "backgroundColor", new int[]{-38814, -19919, -14038340});
        animator2.setEvaluator(new ArgbEvaluator());
        animator2.setDuration(1000);
        animator2.setStartDelay(100);
        // Same values and timing as the color layout, so both backgrounds change in step.
        ValueAnimator animator3 = ObjectAnimator.ofInt(countLayout, "backgroundColor", new int[]{-38814, -19919, -14038340});
        animator3.setEvaluator(new ArgbEvaluator());
        animator3.setDuration(1000);
        animator3.setStartDelay(100);
        // Only this one animator reports to the color listener; the other carries identical
        // values, so one report per frame is enough.
        animator2.addUpdateListener(valueAnimator -> onColorAnimationUpdate(valueAnimator));
        AnimatorSet animatorSet2 = new AnimatorSet();
        // The color change ends at 1.1 s and the count at 3 s; only the count's end moves on to
        // the next stage.
        animatorSet2.playTogether(new Animator[]{animator, animator2, animator3});
        animatorSet2.start();
    }

    private void onColorAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        if (colorChangeListener != null) {
            colorChangeListener.onColorChanged(intValue);
        }
    }

    public final void playEntranceAnimations(boolean isExpanded) {
        try {
            // Slide target is half the screen height minus 150 dp; if getScreenHeight returns 2000
            // and dpToPx(150) returns 450, every view slides to 550.
            int screenHeight = DisplayUtils.getScreenHeight() / 2 - DisplayUtils.dpToPx(150);
            // A 10 ms slide in the collapsed case makes the move all but a jump, while the fades
            // still take 1 s.
            int slideDuration = isExpanded ? 1000 : 10;
            ObjectAnimator floatAnimator1 = ObjectAnimator.ofFloat(floatIcon, "translationY", new float[]{floatIcon.getTranslationY(), screenHeight});
            ObjectAnimator floatAnimator2 = ObjectAnimator.ofFloat(infoLayout, "translationY", new float[]{infoLayout.getTranslationY(), screenHeight});
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", new float[]{bottomLayout.getTranslationY(), screenHeight});
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(handIcon, "translationY", new float[]{handIcon.getTranslationY(), screenHeight});
            // The fades always start from alpha 0, whatever the view's current alpha.
            ObjectAnimator floatAnimator3 = ObjectAnimator.ofFloat(handIcon, "alpha", new float[]{0.0f, 1.0f});
            ObjectAnimator floatAnimator4 = ObjectAnimator.ofFloat(floatIcon, "alpha", new float[]{0.0f, 1.0f});
            ObjectAnimator floatAnimator5 = ObjectAnimator.ofFloat(infoLayout, "alpha", new float[]{0.0f, 1.0f});
            ObjectAnimator floatAnimator6 = ObjectAnimator.ofFloat(bottomLayout, "alpha", new float[]{0.0f, 1.0f});
            // The tilt ends at -35 degrees, the same angle handMove starts from, so the later spin
            // begins without a jump.
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(handIcon, "rotation", new float[]{0.0f, -35.0f});

            floatAnimator1.setDuration(slideDuration);
            floatAnimator2.setDuration(slideDuration);
            objectAnimator2.setDuration(slideDuration);
            floatAnimator3.setDuration(1000);
            objectAnimator.setDuration(slideDuration);
            floatAnimator4.setDuration(1000);
            floatAnimator5.setDuration(1000);
            floatAnimator6.setDuration(1000);
            objectAnimator3.setDuration(600);
            floatAnimator3.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    // The hand's fade ends at 1 s and hands over to the spin stage, passing the
                    // field set by bind.
                    startSpinAnimation(handIcon, floatIcon, countEntity);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator)
                {
                    // Views are made visible as the fade begins, so they appear from alpha 0.
                    handIcon.setVisibility(View.VISIBLE);
                    floatIcon.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.VISIBLE);
                    if (handler == null) {
                        handler = new Handler(Looper.myLooper());
                    }
                    // The tilt starts 400 ms into the fade and runs 600 ms, so it finishes with
                    // the fade at 1 s; it is started by the handler rather than the set.
                    handler.postDelayed(objectAnimator3::start, 400);
                }
            });
            // A local set, not the field, so release() does not cancel it.
            AnimatorSet animatorSet = new AnimatorSet();
            // The expanded set leaves out the bottom layout's fade, so that layout slides in at
            // its current alpha; the collapsed set includes all four fades.
            if (isExpanded) {
                animatorSet.playTogether(new Animator[]{
                        floatAnimator1,
                        objectAnimator2,
                        floatAnimator3,
                        floatAnimator4,
                        floatAnimator5,
                        floatAnimator2,
                        objectAnimator
                });
            }
            else {
                animatorSet.playTogether(new Animator[]{
                        floatAnimator3,
                        floatAnimator4,
                        floatAnimator5,
                        floatAnimator6,
                        floatAnimator1,
                        objectAnimator,
                        objectAnimator2,
                        floatAnimator2
                });

            }
            animatorSet.start();
        }
        catch (Exception e) {
            // An exception while building the animators is printed and the later stages never
            // start.
            e.printStackTrace();
        }
    }

    public final void startSpinAnimation(ImageView handView, ImageView floatView, CountEntity countEntity) {
        try {
            // One full turn of the float icon in 500 ms; its end starts the countdown.
            ObjectAnimator floatTurn = ObjectAnimator.ofFloat(floatView, "rotation", new float[]{0.0f, 360.0f});
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(floatView, "rotation", new float[]{0.0f, 360.0f});
            // -35 to 325 is exactly 360 degrees, so with linear timing repeating every 200 ms the
            // hand loops smoothly.
            ObjectAnimator handMove = ObjectAnimator.ofFloat(handView, "rotation", new float[]{-35.0f, 325.0f});
            floatTurn.setDuration(500);
            objectAnimator.setDuration(300);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setInterpolator(new LinearInterpolator());

            handMove.setDuration(200);
            handMove.setRepeatCount(ValueAnimator.INFINITE);
            handMove.setInterpolator(new LinearInterpolator());
            // Kept in the field so startCountdown can end it when the count reaches zero, and
            // release() can cancel it.
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{
                    handMove
            });

            floatTurn.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    startCountdown(animatorSet, countEntity);
                }

                public void onAnimationRepeat(Animator animator) {
                }

                @Override public void onAnimationStart(Animator animator)
                {
                    // The clean Lottie animation begins 600 ms after the float turn starts, which
                    // is 100 ms after the countdown begins at the 500 ms turn end.
                    if (handler == null) {
                        handler = new Handler(Looper.myLooper());
                    }
                    // This post and the tilt post are removed by release(), which also cancels the
                    // hand's spin; other animators that are already running are not cancelled.
                    handler.postDelayed(() -> playCleanAnimation(), 600);
                }
            });
            AnimatorSet anim = new AnimatorSet();
            anim.playTogether(floatTurn);
            anim.start();
            // The single float turn and the endless hand spin start together.
            animatorSet.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playCleanAnimation() {
        // The JSON and its images are loaded from the app's assets; setImageAssetsFolder tells
        // Lottie where the images the JSON refers to are found.
        lottieView.setAnimation("canim/data2.json");
        lottieView.setImageAssetsFolder("canim/images");
        lottieView.playAnimation();
    }

    public final void showGuideAnimation() {
        // Hides the sliding views and the bottom layout, shows the animation title, and replaces
        // the Lottie content with the guide animation.
        floatIcon.setVisibility(View.GONE);
        handIcon.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        animTitleText.setVisibility(View.VISIBLE);
        lottieView.setAnimation("yindao2/yindao2.json");
        lottieView.setImageAssetsFolder("yindao2/images");
        lottieView.playAnimation();
        // On API 24 and up, this listener is the only place the AnimationCallback hears of the
        // end.
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) { }

            @Override public void onAnimationEnd(Animator animator)
            {
                if (animationCallback != null) {
                    animationCallback.onAnimationEnd();
                }
            }

            public void onAnimationRepeat(Animator animator) { }

            @Override public void onAnimationStart(Animator animator)
            {
                if (animationCallback != null) {
                    animationCallback.onAnimationStart();
                }
            }
        });
    }

    private void setTitle(String string) {
        titleText.setText(string);
    }

    private void setAnimTitle(String string) {
        animTitleText.setText(string);
    }

    private void onHeightUpdate(RelativeLayout.LayoutParams layoutParams, ValueAnimator valueAnimator)
    {
        // ofInt in animateHeight makes the animated value an Integer in pixels.
        int height = (Integer) valueAnimator.getAnimatedValue();
        if (contentLayout != null) {
            layoutParams.height = height;
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    public void setAnimationStateListener(AnimationCallback listener) {
        animationCallback = listener;
    }

    public void setListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setOnColorChangeListener(ColorChangeListener listener)
    {
        colorChangeListener = listener;
    }

    /**
     * Invoked only by the action button's click.
     */
    public interface ClickListener {
        void onClick();
    }
}
