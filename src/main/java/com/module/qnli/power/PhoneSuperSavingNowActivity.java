/*
 * Runs the battery-saving progress screen: it counts a process total down to zero on a Handler
 * while a frame animation plays and app icons rise and fade through two image views, then plays a
 * Lottie finish animation and moves on to the finish screen. initSavedState reads the count from
 * the intent and takes the app list from PhoneSuperPowerDetailActivity's static field. afterInit
 * then either finishes at once for a zero count or starts the scan animation, the icon loop and
 * the countdown. Message 2 is one countdown tick and message 1 starts playCleanAnimation, whose
 * end calls finishWithCleanup. The cancelled flag and the removal of queued messages on back or
 * destroy stop this chain.
 */
package com.module.qnli.power;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.base.framework.base.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.drameria.yee.common.ui.radius.RCImageView;
import com.fowell.nopro.R;
import com.module.qnli.databinding.ActivityPhoneSuperSavingNowBinding;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.home.bean.FunctionIndentity;
import com.module.qnli.power.bean.PowerChildInfo;

import group.GroupInfo;

import app.common.CleanSettings;

import store.CleanTimeStore;

import app.device.DeviceInfo;

import app.time.DisplayUtils;

import eventbus.AppEventBus;

import appicon.AppIconLoader;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 省电
 */
public class PhoneSuperSavingNowActivity extends BaseActivity {

    /**
     * Fallback icon when an app icon can't be loaded.
     */
    private static final int DEFAULT_BITMAP_RES = R.drawable.jjrijrij;
    /**
     * App bar.
     */
    public AppBarLayout appBar;
    /**
     * Stop button.
     */
    public ImageView stopButton;

    /**
     * Close button.
     */
    public TextView cancelText;
    /**
     * Process count label.
     */
    public TextView countText;

    /**
     * Process total label.
     */
    public TextView totalCountText;

    /**
     * Scan animation layout.
     */
    public RelativeLayout scanLayout;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    /**
     * Scan animation view.
     */
    public ImageView scanImage;

    /**
     * Result container.
     */
    public FrameLayout resultContainer;
    /**
     * Lottie animation.
     */
    public LottieAnimationView cleanAnimation;

    /**
     * View used to post the icon refresh.
     */
    public View bitmapRefreshView;
    /**
     * First icon view.
     */
    public RCImageView appIconOne;
    /**
     * Second icon view.
     */
    public RCImageView appIconTwo;
    /**
     * Remaining process count.
     */
    public int processNum;
    /**
     * View binding.
     */
    public ActivityPhoneSuperSavingNowBinding binding;
    /**
     * Whether the user cancelled; skips the finish flow.
     */
    public boolean cancelled;
    /**
     * Animation interval in milliseconds.
     */
    public int intervalMillis = 800;
    /**
     * Child item list for icon display.
     */
    public List<GroupInfo> infoList;
    /**
     * Current index for icon loading.
     */
    public int bitmapIndex = 0;

    public boolean animating = false;

    /**
     * Drives the countdown chain. As an inner class it reads and changes the activity's fields
     * directly.
     */
    public ActivityHandler handler = new ActivityHandler(this);
    public boolean finished = false;

    public class ActivityHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // Each tick lowers processNum, shows it, and queues itself again until the count
            // reaches zero, after which one more interval passes before message 1. With processNum
            // 4 and intervalMillis 500, the label shows 3, 2, 1, 0 at 500 to 2000 ms, and the
            // clean animation starts at 2500 ms.
            switch (message.what) {
                case 1:
                    playCleanAnimation();
                    break;
                case 2:
                    processNum--;
                    countText.setText(String.valueOf(processNum));
                    if (processNum > 0) {
                        sendEmptyMessageDelayed(2, intervalMillis);
                    } else {
                        sendEmptyMessageDelayed(1, intervalMillis);
                    }
                    break;
            }
        }
    }
    public String packageLabel = "";
    public String summaryText = "";
    public String emptyText = "";
    public String pendingText = "";
    public String cacheKey = "";
    public String sourceTag = "";

    @Override
    public void onBackPressed() {
        // Marks the screen cancelled so that finishWithCleanup records nothing if it is reached
        // later, and drops the queued countdown so the clean step does not run.
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so that no countdown step touches views or starts the finish flow
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initSavedState(@Nullable Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // A missing extra gives 0, which afterInit treats as nothing to clean and finishes
        // straight away.
        processNum = getIntent().getIntExtra("processNum", 0);
        // Takes the list handed over through the detail screen's static field, then clears that
        // field below so this screen is the only holder.
        this.infoList = PhoneSuperPowerDetailActivity.childInfoList;
        if (infoList != null && infoList.size() > 0) {
            // Spreads the icon steps over about three seconds: 6 entries give 3000 / 6 = 500 ms
            // per step, integer division drops remainders (7 entries give 428), and an absent or
            // empty list keeps the 800 ms default. The same value paces the countdown ticks.
            intervalMillis = 3000 / infoList.size();
        }
        PhoneSuperPowerDetailActivity.childInfoList = null;
    }

    @Override
    public void initViews() {
        // These lookups need the content view set in initData to be in place, otherwise
        // findViewById returns null.
        appBar = findViewById(R.id.jiifi);
        stopButton = findViewById(R.id.ffjrrig);
        cancelText = findViewById(R.id.jjfriji);
        countText = findViewById(R.id.fffii);
        totalCountText = findViewById(R.id.gfg);
        scanLayout = findViewById(R.id.rfffrgg);
        headerLayout = findViewById(R.id.riirjrrri);
        footerLayout = findViewById(R.id.igfgffr);
        scanImage = findViewById(R.id.igijf);
        resultContainer = findViewById(R.id.rjfgrjf);
        cleanAnimation = findViewById(R.id.ggfjj);
        bitmapRefreshView = findViewById(R.id.irirgirij);
        appIconOne = findViewById(R.id.frifj);
        appIconTwo = findViewById(R.id.gfijjgf);

        countText.setText(String.valueOf(processNum));
        // The total stays at the starting count while each tick lowers countText, so the pair
        // reads as remaining over total, e.g. 3 and /4.
        totalCountText.setText("/" + processNum);

        bindClickListeners();

    }

    public final void bindClickListeners() {
        // The stop icon and the close text both go through onBackPressed, so either one marks the
        // screen cancelled and drops the countdown.
        stopButton.setOnClickListener(this::onCancelClick);
        cancelText.setOnClickListener(this::onCloseClick);
        footerLayout.setOnClickListener(PhoneSuperSavingNowActivity::onFooterClick);
    }

    private void onCancelClick(View v) {
        onBackPressed();
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    public static void onFooterClick(View v) {
    }


    @Override
    public void initData() {
        binding = ActivityPhoneSuperSavingNowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void afterInit() {
        // A count of zero or less skips all animations; finishWithCleanup still runs unless the
        // screen was cancelled.
        if (processNum <= 0) {
            finishWithCleanup();
        } else {
            startScanAnimation();
            scheduleIconRefresh();
            // The first tick is delayed by one interval, so the starting count stays on screen for
            // that long.
            handler.sendEmptyMessageDelayed(2, intervalMillis);
        }
    }

    /**
     * Starts the scan animation.
     */
    public final void startScanAnimation() {
        // The cast requires the scan view's background to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        AnimationDrawable scanDrawable = (AnimationDrawable) scanImage.getBackground();
        //判断是否正在运行
        if (!scanDrawable.isRunning()) {
            scanDrawable.start();
        }
    }

    /**
     * Shows the icon view and posts the first icon refresh.
     */
    public final void scheduleIconRefresh() {
        bitmapRefreshView.setVisibility(View.VISIBLE);
        // Posting defers refreshIcons to a later pass of the main thread's queue, by which time
        // the views have usually been measured, which matters because the animate methods read
        // measured sizes for their pivots.
        bitmapRefreshView.post(this::refreshIcons);
    }

    /**
     * Loads the first two icons and starts their animations.
     */
    private void refreshIcons() {
        // The first icon starts in place and animates out while the second rises in, so the two
        // views run half a cycle apart; a view hidden here for lack of an icon never restarts.
        Bitmap bitmap = loadNextIcon();
        if (bitmap != null) {
            appIconOne.setImageBitmap(bitmap);
            animateIconOut(appIconOne);
        } else {
            appIconOne.setVisibility(View.GONE);
        }
        bitmap = loadNextIcon();
        if (bitmap != null) {
            appIconTwo.setImageBitmap(bitmap);
            animateIconIn(appIconTwo);
        } else {
            appIconTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the icon up from 40 dp below its place over one interval while it grows from zero
     * scale, then hands it to animateIconOut, so each view loops in, out, in for as long as icons
     * remain.
     */
    public final void animateIconIn(ImageView icon) {
        icon.setVisibility(View.VISIBLE);
        float imgHeight = DisplayUtils.dpToPx(40);

        icon.setTranslationY(imgHeight);
        icon.setScaleX(0f);
        icon.setScaleY(0f);
        icon.setAlpha(0.5f);
        ValueAnimator translateAnim = ValueAnimator.ofFloat(imgHeight, 0f);
        translateAnim.setDuration(intervalMillis);
        icon.setPivotX(icon.getMeasuredWidth() * 0.5f);
        icon.setPivotY(icon.getMeasuredHeight() * 0.5f);
        translateAnim.addUpdateListener(animation -> applyIconInFrame(imgHeight, icon, animation));

        translateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startIconOut(PhoneSuperSavingNowActivity.this, icon);
            }

        });
        translateAnim.start();
    }

    /**
     * Starts the out animation for an icon.
     */
    public final void animateIconOut(ImageView icon) {
        icon.setVisibility(View.VISIBLE);
        float imgHeight = DisplayUtils.dpToPx(40);
        // Moves the icon up by 40 dp (applyIconOutFrame negates the value) as it shrinks to
        // nothing. The next icon is taken from the list only when this half ends, so icons are
        // consumed one per out-animation.
        ValueAnimator translateAnim = ValueAnimator.ofFloat(0f, imgHeight);
        translateAnim.setDuration(intervalMillis);
        icon.setPivotX(icon.getMeasuredWidth() * 0.5f);
        icon.setPivotY(icon.getMeasuredHeight() * 0.5f);
        icon.setTranslationY(0f);
        icon.setScaleX(1f);
        icon.setScaleY(1f);
        icon.setAlpha(1f);
        translateAnim.addUpdateListener(animation -> applyIconOutFrame(imgHeight, icon, animation));

        translateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 切换图片
                Bitmap bitmap = getNextBitmap(PhoneSuperSavingNowActivity.this);
                // A null here means the list is used up, so the view is hidden and its loop stops.
                if (bitmap != null) {
                    icon.setImageBitmap(bitmap);
                    startIconIn(PhoneSuperSavingNowActivity.this, icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }

        });

        translateAnim.start();
    }

    public static void applyIconInFrame(float imgHeight, ImageView icon, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // value falls from imgHeight to 0, so fraction goes from 1 to 0 and scale from 0 to 1.
        // Alpha holds at 0.5 until fraction drops under 0.5 and then follows 1 - fraction: at 30
        // of 40 dp scale is 0.25 and alpha 0.5, at 10 of 40 dp scale is 0.75 and alpha 0.75.
        float fraction = value / imgHeight;
        icon.setScaleX(1 - fraction);
        icon.setScaleY(1 - fraction);
        float alpha = 1 - fraction <= 0.5f ? 0.5f : 1 - fraction;
        icon.setAlpha(alpha);
        icon.setTranslationY(value);
    }

    public static void applyIconOutFrame(float imgHeight, ImageView icon, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float fraction = value / imgHeight;
        icon.setScaleX(1 - fraction);
        icon.setScaleY(1 - fraction);
        // Alpha is 1 - fraction while fraction is under 0.5 and holds at 0.5 after that: at
        // fraction 0.25 the icon is 0.75 opaque with scale 0.75, at 0.75 it is 0.5 opaque with
        // scale 0.25.
        float alpha = 1 - fraction <= 0.5f ? 0.5f : fraction;
        icon.setAlpha(1 - alpha);
        // Negated so the icon moves upward, while the in-animation's positive offset starts it
        // below its place.
        icon.setTranslationY(-value);
    }

    /**
     * Starts icon entry animation.
     */
    public static void startIconIn(PhoneSuperSavingNowActivity activity, ImageView icon) {
        activity.animateIconIn(icon);
    }

    /**
     * Loads the next icon in list.
     */
    public final Bitmap loadNextIcon() {
        // Returns null when the list is absent or used up, and also when the current entry is not
        // a PowerChildInfo; in that case bitmapIndex does not advance, so every later call returns
        // null too.
        if (infoList != null && bitmapIndex < infoList.size()) {
            GroupInfo info = infoList.get(bitmapIndex);
            if (info instanceof PowerChildInfo) {
                PowerChildInfo powerChildInfo = (PowerChildInfo) info;
                bitmapIndex += 1;
                // The index moves before loading, so an entry whose icon can't be loaded still
                // counts and is shown with the fallback drawable.
                Bitmap bitmap = AppIconLoader.loadIcon(this, powerChildInfo.packageName);
                return bitmap != null ? bitmap : BitmapFactory.decodeResource(getResources(), DEFAULT_BITMAP_RES);
            }
        }
        return null;
    }

    /**
     * Plays the cleanup animation.
     */
    public void playCleanAnimation() {
        // Returns without recording a time or animating when the scan view was never bound.
        if (scanImage == null) {
            return;
        }
        // The power clean time is stored when the finish animation starts, before
        // finishWithCleanup, so it is kept even if the user backs out during the animation.
        CleanTimeStore.setPowerCleanTime(System.currentTimeMillis());
        scanImage.setVisibility(View.INVISIBLE);
        // The image folder must hold the images that this Lottie JSON refers to; both paths are
        // inside the app's assets.
        cleanAnimation.setAnimation("canim/data_clean_finish.json");
        cleanAnimation.setImageAssetsFolder("canim/images");
        cleanAnimation.playAnimation();
        cleanAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The scan views give way to the result container once Lottie reports that
                // playback began.
                scanLayout.setVisibility(View.GONE);
                resultContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends the screen through finishWithCleanup, which does nothing further if the
                // user cancelled in the meantime.
                finishFromAnimation(PhoneSuperSavingNowActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * startIconOut, getNextBitmap and finishFromAnimation let the listener callbacks reach
     * instance methods through an explicit activity argument.
     */
    public static void startIconOut(PhoneSuperSavingNowActivity activity, ImageView icon) {
        activity.animateIconOut(icon);
    }

    public static Bitmap getNextBitmap(PhoneSuperSavingNowActivity activity) {
        return activity.loadNextIcon();
    }

    public static void finishFromAnimation(PhoneSuperSavingNowActivity activity) {
        activity.finishWithCleanup();
    }

    /**
     * These static accessors return the current field values of the given activity.
     */
    public static FrameLayout getResultContainer(PhoneSuperSavingNowActivity activity) {
        return activity.resultContainer;
    }

    public static RelativeLayout getScanLayout(PhoneSuperSavingNowActivity activity) {
        return activity.scanLayout;
    }

    public static int getProcessNum(PhoneSuperSavingNowActivity activity) {
        return activity.processNum;
    }


    public static int getIntervalMillis(PhoneSuperSavingNowActivity activity) {
        return activity.intervalMillis;
    }

    /**
     * Post-decrement: returns the count before lowering it, so a count of 3 returns 3 and leaves 2
     * in the field.
     */
    public static int decrementProcessNum(PhoneSuperSavingNowActivity activity) {
        return activity.processNum--;
    }

    public static TextView getCountText(PhoneSuperSavingNowActivity activity) {
        return activity.countText;
    }

    /**
     * Finishes and schedules cleanup.
     */
    public final void finishWithCleanup() {
        // A cancelled screen records nothing and opens no finish screen.
        if (cancelled) {
            return;
        }
        //更新清理的时间
        if (CleanSettings.isPowerExpired()) {
            // The stored power time is refreshed only once isPowerExpired reports that it lapsed,
            // while the last used time below is written on every run.
            CleanSettings.updatePowerTime();
        }
        DeviceInfo.Companion.getInstance().scheduleCleanup(this);
        CleanSettings.updateLastUsedTime("function_power_saving", System.currentTimeMillis());
        //手机是否省电加速功能使用过
        CleanSettings.setPowerUsed(true);
        AppEventBus.getInstance().post(new FinishCleanFinishActivityEvent());
        NewCleanFinishPlusActivity.Companion.start(this, FunctionIndentity.BATTERY_CLEAN, true);
        // Finishing right after starting the finish screen takes this activity off the back stack,
        // so going back from the finish screen does not return here.
        finish();
    }

}
