/*
 * Plays a multi-stage cleaning animation inside a layout it inflates on construction, then reports
 * completion through AnimationEndListener. Each stage starts the next from an animator callback.
 * startExpandAnimation grows expandLayout and calls startRevealAnimation. The reveal's fade-in of
 * spinImage calls startSpinAnimation, and topImage's single turn there calls startCountAnimation.
 * The count stage ends the spin and either plays the Lottie guide (API 24 and up) or finishes
 * directly. The count stage reads the shared countEntity, so bindCount must have supplied a
 * non-null entity before the sequence starts. Back taps go to ClickListener and skip taps go to
 * onSkip.
 */
package com.module.qnli.tool.wechat.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.fowell.nopro.R;
import com.module.qnli.home.bean.CountEntity;

import app.animation.AnimationEndListener;
import listener.ColorChangeListener;
import app.time.DisplayUtils;

public class CleanAnimView extends RelativeLayout {
    /**
     * Set only by bindCount; the animation stages never read it.
     */
    public int currentIndex = 0;
    public LottieAnimationView lottieView;
    public LottieAnimationView secondLottieView;
    public RelativeLayout expandLayout;
    public Context context;
    public ImageView backButton;
    public TextView unitText;
    public TextView totalText;
    public TextView unitLabel;
    public RelativeLayout backgroundLayer;
    public TextView titleText;
    public ImageView iconImage;
    public ClickListener clickListener;
    public ColorChangeListener colorChangeListener;
    /**
     * Holds the endless spin of spinImage that startSpinAnimation creates; startCountAnimation
     * receives it and ends it when the countdown finishes.
     */
    public AnimatorSet rotationSet;
    public ConstraintLayout constraintContainer;
    public LinearLayout skipLayout;
    public TextView countText;
    /**
     * Set by bindCount and read in the count stage for the starting figure and the unit.
     */
    public CountEntity countEntity;
    public AnimationEndListener animationEndListener;
    public TextView animTitle;
    public FrameLayout contentFrame;
    public ImageView topImage;
    public ImageView spinImage;
    public LinearLayout bottomLayout;
    public RelativeLayout bottomPanel;
    public LinearLayout colorBar;
    public NestedScrollView scrollView;

    public interface ClickListener {
        void onClick();
    }

    public CleanAnimView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Inflates the layout with attachToRoot true, so its children sit directly under this
     * RelativeLayout, and caches every child the stages touch. Every later method assumes these
     * lookups found their views.
     */
    public void initView(final Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.jrfiiirif, this, true);
        expandLayout = view.findViewById(R.id.rfijfiji);
        colorBar = view.findViewById(R.id.jigr);
        iconImage = view.findViewById(R.id.if__3);
        backButton = view.findViewById(R.id.ffjrrig);
        titleText = view.findViewById(R.id.ifirg);
        topImage = view.findViewById(R.id.rggrff);
        spinImage = view.findViewById(R.id.fj);
        bottomLayout = view.findViewById(R.id.ffrfjgrri);
        lottieView = view.findViewById(R.id.ggfjj);
        secondLottieView = view.findViewById(R.id.ggjirgfi);
        bottomPanel = view.findViewById(R.id.ifr);
        countText = view.findViewById(R.id.ggrf);
        unitText = view.findViewById(R.id.gf);
        totalText = view.findViewById(R.id.rggiirjji);
        unitLabel = view.findViewById(R.id.ijjrjj);
        backgroundLayer = view.findViewById(R.id.jgfgrifi);
        constraintContainer = view.findViewById(R.id.firjgj);
        skipLayout = view.findViewById(R.id.igfgffr);
        animTitle = view.findViewById(R.id.rjr);
        contentFrame = view.findViewById(R.id.rjfgrjf);
        scrollView = view.findViewById(R.id.iii);

        backButton.setOnClickListener(this::onBackClick);
        skipLayout.setOnClickListener(this::onSkipClick);
    }

    /**
     * A tap with no listener set is ignored.
     */
    private void onBackClick(View view) {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    private void onSkipClick(View view) {
        onSkip();
    }

    /**
     * The skip layout's click runs this, and its body is empty, so a skip tap has no effect unless
     * a subclass overrides it.
     */
    public void onSkip() {

    }

    /**
     * The icon's layout params are cast to LinearLayout.LayoutParams, so its parent in the
     * inflated layout must be a LinearLayout. Width and height are raw pixels, not dp.
     */
    public void setIconResAndSize(int resId, int widthPx, int heightPx) {
        iconImage.setImageResource(resId);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconImage.getLayoutParams();
        layoutParams.width = widthPx;
        layoutParams.height = heightPx;
        iconImage.setLayoutParams(layoutParams);
    }

    /**
     * Grows expandLayout from 150dp (home entry) or 56dp to the full screen height over 300ms. The
     * reveal starts at the same moment, not after the growth ends.
     */
    public void startExpandAnimation(boolean isByHome) {
        int defaultHeight = isByHome ? 150 : 56;
        ValueAnimator animator = ValueAnimator.ofInt(DisplayUtils.dpToPx(defaultHeight),
                DisplayUtils.getScreenHeight());
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) expandLayout.getLayoutParams();
        // Every frame writes into the same LayoutParams object fetched once above.
        animator.addUpdateListener(animation -> this.applyHeightAnimation(layoutParams, animation));

        animator.start();
        startRevealAnimation(isByHome);
    }

    /**
     * Handing the params back through setLayoutParams requests a new layout; changing the height
     * field alone would not re-measure the view.
     */
    private void applyHeightAnimation(RelativeLayout.LayoutParams layoutParams, ValueAnimator animation) {
        int height = (Integer) animation.getAnimatedValue();
        layoutParams.height = height;
        expandLayout.setLayoutParams(layoutParams);
    }

    public void startRevealAnimation(boolean isByHome) {
        try {
            int screenHeight = DisplayUtils.getScreenHeight();
            // This is the target offset for all four slides, and each slide starts from its view's
            // current translationY. Example: on a 2000px screen where 150dp is 450px, 1000 - 450 =
            // 550px downward.
            int halfScreen = (screenHeight / 2 - DisplayUtils.dpToPx(150));
            ObjectAnimator topImageSlide = ObjectAnimator.ofFloat(this.topImage, "translationY", this.topImage.getTranslationY(), halfScreen);
            ObjectAnimator bottomLayoutSlide = ObjectAnimator.ofFloat(this.bottomLayout, "translationY", this.bottomLayout.getTranslationY(), halfScreen);
            ObjectAnimator bottomPanelSlide = ObjectAnimator.ofFloat(this.bottomPanel, "translationY", this.bottomPanel.getTranslationY(), halfScreen);
            ObjectAnimator spinImageSlide = ObjectAnimator.ofFloat(this.spinImage, "translationY", this.spinImage.getTranslationY(), halfScreen);

            ObjectAnimator spinImageFade = ObjectAnimator.ofFloat(this.spinImage, "alpha", 0.0f, 1.0f);
            ObjectAnimator topImageFade = ObjectAnimator.ofFloat(this.topImage, "alpha", 0.0f, 1.0f);
            ObjectAnimator bottomLayoutFade = ObjectAnimator.ofFloat(this.bottomLayout, "alpha", 0.0f, 1.0f);
            ObjectAnimator bottomPanelFade = ObjectAnimator.ofFloat(this.bottomPanel, "alpha", 0.0f, 1.0f);

            // The slides take 1000ms from home. Otherwise they take 10ms, so the views jump into
            // place while the 800ms fades still play.
            int duration = isByHome ? 1000 : 10;
            topImageSlide.setDuration(duration);
            bottomLayoutSlide.setDuration(duration);
            spinImageSlide.setDuration(duration);
            spinImageFade.setDuration(800);
            bottomPanelSlide.setDuration(duration);
            topImageFade.setDuration(800);
            bottomLayoutFade.setDuration(800);
            bottomPanelFade.setDuration(800);

            final ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(this.spinImage, "rotation", 0.0f, -35.0f);
            rotateAnimator.setDuration(500);
            // The spin image's fade drives the next stage. Its start shows the views and schedules
            // the tilt, and its end starts the continuous spin.
            spinImageFade.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    // bottomPanel is not made visible here.
                    CleanAnimView.this.spinImage.setVisibility(View.VISIBLE);
                    CleanAnimView.this.topImage.setVisibility(View.VISIBLE);
                    CleanAnimView.this.bottomLayout.setVisibility(View.VISIBLE);
                    // The 500ms tilt to -35 degrees begins 400ms into the 800ms fade. The new
                    // Handler posts to the looper of the thread running this callback.
                    new Handler().postDelayed(rotateAnimator::start, 400);
                }

                public void onAnimationEnd(Animator animation) {
                    // Runs once the 800ms fade completes, passing the entity that bindCount
                    // stored.
                    startSpinAnimation(CleanAnimView.this.spinImage, CleanAnimView.this.topImage, CleanAnimView.this.countEntity);
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            // The home path leaves bottomPanelFade out, so bottomPanel only slides and keeps its
            // current alpha. The other path fades all four views.
            if (isByHome) {
                animatorSet.playTogether(topImageSlide,
                        spinImageSlide,
                        spinImageFade,
                        topImageFade,
                        bottomLayoutFade,
                        bottomLayoutSlide,
                        bottomPanelSlide
                );
            } else {
                animatorSet.playTogether(
                        spinImageFade,
                        topImageFade,
                        bottomLayoutFade,
                        bottomPanelFade,
                        topImageSlide,
                        bottomPanelSlide,
                        spinImageSlide,
                        bottomLayoutSlide
                );
            }
            animatorSet.start();
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first parameter receives spinImage from the reveal stage and shadows the iconImage
     * field. topImage turns once, and that single turn schedules the intro and then the count
     * stage.
     */
    public void startSpinAnimation(final ImageView iconImage, ImageView topImage, CountEntity countEntity) {
        try {
            ObjectAnimator topRotation1 =
                    ObjectAnimator.ofFloat(topImage, "rotation",0.0F, 360.0F);

            ObjectAnimator topRotation2 =
                    ObjectAnimator.ofFloat(topImage, "rotation", 0.0F, 360.0F);

            // Going from -35 to 325 is one full turn that starts from the tilt left by the reveal
            // stage, so the spin picks up without a jump. Each turn takes 200ms.
            ObjectAnimator topRotation = ObjectAnimator.ofFloat(iconImage, "rotation", -35.0F, 325.0F);

            topRotation1.setDuration(500L);

            topRotation2.setDuration(300L);
            topRotation2.setRepeatCount(ValueAnimator.INFINITE);
            topRotation2.setInterpolator(new LinearInterpolator());

            topRotation.setDuration(200L);
            // Also infinite, so it runs until the count step ends it. The single turn of topImage
            // is what moves the sequence forward.
            topRotation.setRepeatCount(ValueAnimator.INFINITE);
            topRotation.setInterpolator(new LinearInterpolator());

            // Kept in the field as well as passed on, so the count stage can end this endless
            // spin.
            rotationSet = new AnimatorSet();
            rotationSet.playTogether(topRotation);

            topRotation1.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    (new Handler()).postDelayed(() -> this.startIntro(), 600L);
                }

                public void onAnimationEnd(Animator animation) {
                    // Runs once the 500ms turn completes. The spin set is handed over so the
                    // countdown can stop it.
                    startCountAnimation(rotationSet, countEntity);
                }

                private void startIntro() {
                    CleanAnimView.this.playIntroAnimation();
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });

            AnimatorSet topSet = new AnimatorSet();
            topSet.playTogether(new Animator[] { topRotation1 });
            topSet.start();
            rotationSet.start();
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the intro animation JSON and its image folder from the app's assets, then plays it.
     */
    public final void playIntroAnimation() {
        this.lottieView.setAnimation("canim/data2.json");
        this.lottieView.setImageAssetsFolder("canim/images");
        this.lottieView.playAnimation();
    }

    /**
     * This is the last stage on API 24 and up. When the guide Lottie ends, its callback calls
     * onAnimationFinished, which notifies the end listener.
     */
    public final void playGuideAnimation() {
        // 隐藏清理动画相关UI，只显示完成内容
        this.topImage.setVisibility(View.GONE);
        this.spinImage.setVisibility(View.GONE);
        this.bottomPanel.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);

        // 显示动画标题
        this.animTitle.setVisibility(View.VISIBLE);

        this.lottieView.setAnimation("yindao2/yindao2.json");
        this.lottieView.setImageAssetsFolder("yindao2/images");

        this.lottieView.playAnimation();
        this.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {

            }


            public void onAnimationEnd(Animator animation) {
                onAnimationFinished();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Completion is reported only from here, reached both by the guide path and by the path below
     * API 24.
     */
    public void onAnimationFinished() {
        notifyAnimationEnd();
    }

    /**
     * Counts the shown figure down from the entity's total size to 0 over 3000ms while the
     * background and colour bar change colour. When the count ends, it ends countAnimatorSet and
     * moves to the last stage. With the default accelerate-decelerate interpolator, a total of 120
     * shows 60 at the 1500ms mark.
     */
    public void startCountAnimation(AnimatorSet countAnimatorSet, CountEntity countEntity) {
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(Float.valueOf(countEntity.getTotalSize()).floatValue(), 0.0f);
        valueAnimator.setDuration(3000L);
        // The unit is read once here, so later changes to the entity do not reach the running
        // countdown.
        String unit = countEntity.getUnit();
        valueAnimator.addUpdateListener(animation -> onCountUpdate(unit, animation));

        valueAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // Ending the set stops the endless spin at its end value before the last stage
                // begins.
                if (countAnimatorSet != null) {
                    countAnimatorSet.end();
                }
                // The guide Lottie plays only on API 24 (N) and above. Older devices go straight
                // to the end notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    playGuideAnimation();
                } else {
                    onAnimationFinished();
                }
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Both colour animators step through the same three ARGB values with ArgbEvaluator over
        // 1000ms after a 100ms delay. They finish well before the 3000ms countdown.
        ValueAnimator bgAnimator = ObjectAnimator.ofInt(this.backgroundLayer, "backgroundColor", -38814, -19919, -14038340);
        bgAnimator.setEvaluator(new ArgbEvaluator());
        bgAnimator.setDuration(1000L);
        bgAnimator.setStartDelay(100L);

        ValueAnimator colorBarAnimator = ObjectAnimator.ofInt(this.colorBar, "backgroundColor", -38814, -19919, -14038340);
        colorBarAnimator.setEvaluator(new ArgbEvaluator());
        colorBarAnimator.setDuration(1000L);
        colorBarAnimator.setStartDelay(100L);

        // Only the background animator feeds the colour listener. The colour bar runs the same
        // values and timing, so the listener also sees the bar's colours.
        bgAnimator.addUpdateListener(this::onColorAnimUpdate);

        AnimatorSet countEntitySet = new AnimatorSet();
        countEntitySet.playTogether(new Animator[] { valueAnimator, bgAnimator, colorBarAnimator });
        countEntitySet.start();
    }

    private void onColorAnimUpdate(ValueAnimator animation) {
        int color = (Integer) animation.getAnimatedValue();
        if (this.colorChangeListener != null) {
            this.colorChangeListener.onColorChanged(color);
        }
    }

    /**
     * Math.round on a float returns an int, so whole numbers are shown; for example, 59.6 shows as
     * 60. The unit text is set again on every frame.
     */
    private void onCountUpdate(String unit, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        countText.setText(String.format("%s", Math.round(value)));
        unitText.setText(unit);
    }

    public void setAnimTitle(String title) {
        this.animTitle.setText(title);
    }

    public void setAnimationEnd(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public void notifyAnimationEnd() {
        if (this.animationEndListener != null) {
            this.animationEndListener.onAnimationEnd();
        }
    }

    public void setListener(ClickListener listener) {
        this.clickListener = listener;
    }


    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    /**
     * A null entity is ignored and leaves the previous values shown. Otherwise the index and
     * entity are stored for the count stage, and both the animated and the total text pairs get
     * the size and unit.
     */
    public void bindCount(CountEntity entity, int position) {
        if (entity == null) {
            return;
        }
        this.currentIndex = position;
        this.countEntity = entity;
        this.countText.setText(entity.getTotalSize());
        this.unitText.setText(this.countEntity.getUnit());
        this.totalText.setText(this.countEntity.getTotalSize());
        this.unitLabel.setText(this.countEntity.getUnit());
    }
}
