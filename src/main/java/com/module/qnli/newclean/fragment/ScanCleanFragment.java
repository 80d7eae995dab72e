/*
 * Plays the cleaning animation after a scan and then opens the clean-finish page. lazyLoad creates
 * the presenter. initView binds the views and loads two Lottie animations. initListeners gives the
 * presenter the host activity's clean data and records the start time. playFinalAnimation starts
 * both animations, counts the size text down from the junk size while the top animation runs, and
 * fades the dots from last to first. When the top animation ends, finishClean updates
 * CleanSettings, posts two AppEventBus events, starts the finish activity and closes the host.
 */
package com.module.qnli.newclean.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.base.framework.base.BaseFragment;
import com.module.qnli.databinding.FragmentScanCleanBinding;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.home.bean.FunctionIndentity;
import com.module.qnli.newclean.activity.NowCleanActivity;
import com.module.qnli.newclean.presenter.ScanCleanPresenter;
import com.module.qnli.phacc.event.NotificationEvent;

import eventbus.AppEventBus;

import app.common.CleanSettings;

import java.math.BigDecimal;
import java.math.RoundingMode;

import scanner.JunkScanner;

import animation.AnimatorAdapter;

/**
 * 功能：清理扫描与动画展示 Fragment
 */
public class ScanCleanFragment extends BaseFragment {

    /**
     * Wall-clock milliseconds taken at the end of initListeners.
     */
    public long startTime;

    /**
     * Number of items a fresh JunkScanner reports when initListeners runs.
     */
    public int junkCount;

    // 标题与副标题
    public String title;
    /**
     * Title and subtitle are kept as well as shown, so that finishClean can store the last pair
     * through CleanSettings.setCleanStorageNum. Both are null if setTitleAndSubtitle never ran.
     */
    public String subtitle;

    public TextView dotOne;
    public TextView dotTwo;
    public TextView dotThree;
    public LottieAnimationView bottomAnim;
    public TextView sizeText;
    public TextView statusText;
    public LottieAnimationView topAnim;
    /**
     * Holds the three dot views in on-screen order; fadeDotsRecursively returns at once unless the
     * array has exactly three entries.
     */
    public TextView[] dots;

    /**
     * Start index for the dot fade; playFinalAnimation resets it to 2 so each fade starts from the
     * last dot.
     */
    public int dotIndex = 2;
    public ScanCleanPresenter presenter;

    public FragmentScanCleanBinding binding;

    /**
     * 初始化视图
     */
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        binding = FragmentScanCleanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListeners() {
        super.initListeners();
        junkCount = new JunkScanner().getItems().size();
        // Uses the presenter from lazyLoad, so lazyLoad must already have run. The cast also
        // requires the host activity to be a NowCleanActivity, or it throws ClassCastException.
        presenter.loadScanResult(((NowCleanActivity) requireActivity()).getCleanData());
        // 标记开始时间
        startTime = System.currentTimeMillis();
    }

    /**
     * 创建 Presenter
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        presenter = new ScanCleanPresenter(this);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(@NonNull View view) {
        dotOne = binding.tvDotOne;
        dotTwo = binding.tvDotTwo;
        dotThree = binding.tvDotThree;
        bottomAnim = binding.lottieBottom;
        topAnim = binding.lottieTop;
        sizeText = binding.tvSize;
        statusText = binding.tvStatus;
        // Must be filled before playFinalAnimation, which passes this array to
        // fadeDotsRecursively.
        dots = new TextView[]{dotOne, dotTwo, dotThree};

        // 加载底部动画
        bottomAnim.clearAnimation();
        bottomAnim.clearAnimation();
        // Animation JSON and its image folders are asset paths; each Lottie view gets its own
        // pair.
        bottomAnim.setAnimation("clbottom/cleanbottom.json");
        bottomAnim.setImageAssetsFolder("clbottom/images");

        // 加载顶部动画
        topAnim.setAnimation("cltop/cleantop.json");
        topAnim.setImageAssetsFolder("cltop/images");

        // 动画完成后隐藏文本并跳转完成页
        topAnim.addAnimatorListener(new AnimatorAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides both texts, then calls finishClean, which leaves this page. Because this
                // listener is on topAnim, the end of the top animation alone drives navigation.
                getSizeText(ScanCleanFragment.this).setVisibility(View.GONE);
                getStatusText(ScanCleanFragment.this).setVisibility(View.GONE);
                runCleanFinish(ScanCleanFragment.this);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /**
     * 页面销毁时清理动画
     */
    @Override
    public void onDestroyView() {
        // Null checks cover a view destroyed before initView assigned these fields.
        if (bottomAnim != null) {
            bottomAnim.clearAnimation();
        }
        if (topAnim != null) {
            topAnim.clearAnimation();
        }
        super.onDestroyView();
    }

    /**
     * 更新标题和副标题
     */
    public void setTitleAndSubtitle(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        sizeText.setText(title);
        statusText.setText(subtitle);
    }

    /**
     * 逐点渐隐动画，支持递归效果
     */
    public void fadeDotsRecursively(final TextView[] dots, final int index) {
        // Any array length other than three makes the call a no-op.
        if (dots.length != 3) {
            return;
        }
        // Only indices 2 and 1 pass, so dots[0] never fades. From 2, dots[2]'s background alpha
        // goes to 0 over 1000 ms. Its end calls this method with 1, which fades dots[1]. That end
        // calls with 0, which stops. The background drawable must be non-null.
        if (index <= 2 && index > 0) {
            ObjectAnimator fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(dots[index].getBackground(), new PropertyValuesHolder[]{
                    PropertyValuesHolder.ofInt("alpha", 0)
            });
            fadeAnimator.setTarget(dots[index].getBackground());
            fadeAnimator.setDuration(1000);
            if (!fadeAnimator.isRunning()) {
                fadeAnimator.start();
            }
            fadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each fade starts the next only when the previous one ends, so the dots fade
                    // one after another, not together.
                    fadeDotsRecursively(dots, index - 1);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * 播放最终结果动画
     */
    public void playFinalAnimation(float junkSize, String summaryText) {
        // Adds a per-frame listener each time this runs. Every frame of topAnim rewrites the size
        // and status text.
        topAnim.addAnimatorUpdateListener(animation -> animateSizeText(junkSize, summaryText, animation));
        if (!bottomAnim.isAnimating()) {
            bottomAnim.playAnimation();
        }
        if (!topAnim.isAnimating()) {
            topAnim.playAnimation();
        }
        dotIndex = 2;
        // Starts the fade sequence at the last dot, in parallel with the Lottie animations.
        fadeDotsRecursively(dots, dotIndex);
    }

    /**
     * 动画文本变化
     */
    private void animateSizeText(float junkSize, String summaryText, ValueAnimator animation) {
        // Scaling the fraction by 1.5 lets the shown size reach zero when two thirds of the
        // animation has run. For junkSize 200 and fraction 0.5, progress is 0.75 and 50.0 is
        // shown.
        float progress = animation.getAnimatedFraction() * 1.5f;
        BigDecimal shownSize = new BigDecimal(junkSize * (1.0f - progress));
        // Rounding with FLOOR cuts the value down to two decimals: 12.3456 shows
        // as "12.34". floatValue() may drop trailing zeros.
        sizeText.setText(String.format("%s", shownSize.setScale(2, RoundingMode.FLOOR).floatValue()));
        statusText.setText(summaryText);
        // Progress passes 0.99 once the fraction is above 0.66. From then on both texts are
        // hidden, so later negative values stay out of sight.
        if (progress > 0.99f) {
            statusText.setVisibility(View.GONE);
            sizeText.setVisibility(View.GONE);
        }
    }

    /**
     * 清理完成后跳转清理结果页
     */
    public final void finishClean() {
        // The now-clean time is renewed when its window has run out, and the time of this clean is
        // stored under "function_clear_rubbish".
        if (CleanSettings.isNowCleanExpired()) {
            CleanSettings.updateNowCleanTime();
        }
        CleanSettings.updateLastUsedTime("function_clear_rubbish", System.currentTimeMillis());

        // Posts a notification event of type "clean" with flag 0 to every AppEventBus subscriber.
        NotificationEvent notificationEvent = new NotificationEvent();
        notificationEvent.setType("clean");
        notificationEvent.setFlag(0);
        AppEventBus.getInstance().post(notificationEvent);

        CleanSettings.setCleanAllUsed(true);

        // Posted before the new finish page is started below.
        AppEventBus.getInstance().post(new FinishCleanFinishActivityEvent());

        // Settings and events above are already applied; only the navigation is skipped when the
        // fragment is detached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        CleanSettings.setCleanStorageNum(title, subtitle);
        // Opens the finish page for ONE_KEY_CLEAN and then finishes the host, so back does not
        // return here.
        NewCleanFinishPlusActivity.Companion.start(getActivity(), FunctionIndentity.ONE_KEY_CLEAN, true);
        getActivity().finish();
    }

    /**
     * 直接跳转完成页
     */
    public void skipToFinish() {
        // Goes straight to the same finish path as the end of the top animation, without waiting
        // for it.
        finishClean();
    }

    public static ScanCleanFragment newInstance() {
        return new ScanCleanFragment();
    }

    /**
     * Static helpers let the anonymous listener in initView reach this fragment's members.
     */
    public static void runCleanFinish(ScanCleanFragment fragment) {
        fragment.finishClean();
    }

    public static TextView getSizeText(ScanCleanFragment fragment) {
        return fragment.sizeText;
    }

    public static TextView getStatusText(ScanCleanFragment fragment) {
        return fragment.statusText;
    }
}
