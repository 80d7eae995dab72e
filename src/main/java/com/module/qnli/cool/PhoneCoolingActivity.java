/*
 * Runs a phone cooling screen. It reads the battery temperature, tints the screen orange when the
 * reading is above 36, fills a horizontal process list and a row of hardware status items, and
 * counts the shown temperature up from 0. When the count ends, it kills each listed process and
 * grows a result panel over the screen. It then plays a cool animation and, 3500 ms later, a
 * finish animation that records settings, posts events and opens the finish page. The steps share
 * `handler`, `isHot`, `cooledDegrees` and the static `runningApps`. `initSavedState` must create
 * `coolingManager` and `initData` must set the content view before `initViews` runs.
 */
package com.module.qnli.cool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.base.framework.base.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.fowell.nopro.R;
import com.module.qnli.cool.adapter.ProcessIconAdapter;
import com.module.qnli.cool.bean.HardwareInfo;
import com.module.qnli.cool.view.ArcProgressBar;
import com.module.qnli.databinding.ActivityPhoneCoolingBinding;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.home.bean.FunctionIndentity;
import com.module.qnli.phacc.event.NotificationEvent;

import app.context.AppContextHolder;

import app.common.JunkSizeFormatter;
import app.common.CleanSettings;

import cooling.monitor.HardwareStatusCollector;

import app.time.DisplayUtils;

import java.util.ArrayList;
import java.util.Random;

public class PhoneCoolingActivity extends BaseActivity {

    public ActivityPhoneCoolingBinding binding;
    /**
     * Set to true only in `initViews`, when the battery reading is above 36.
     * `startTemperatureAnimation` and `animateLayoutCollapse` both check it to decide whether
     * their orange and green colour animators play alongside the main animator.
     */
    public boolean isHot = false;
    public ConstraintLayout headerLayout, resultLayout;
    public RelativeLayout processContainer, statusRow, resultPanel, bottomBar;
    public AppBarLayout appBar;
    public ValueAnimator tempAnimator;
    public TextView temperatureText, tipText, appCountText, tempValueText, tempStatusText, partsCountText, titleText, resultText;
    public Handler handler;
    public LinearLayout cardContainer, statusItemsContainer;
    public ArcProgressBar arcProgress;

    public LottieAnimationView coolAnimation, finishAnimation;
    /**
     * 顶部图标
     */
    public ImageView topIcon, rotatingIcon, secondaryIcon;

    public FrameLayout finishOverlay;
    public RecyclerView processList;
    public ProcessIconAdapter processAdapter;
    /**
     * Static, so the list outlives this activity and nothing here clears it. A later screen can
     * therefore read the list left by an earlier one until `setRunningApps` replaces it. The end
     * of the temperature count reads it to choose which processes to kill.
     */
    public static ArrayList<FirstJunkInfo> runningApps;
    public HardwareInfo hardwareInfo;
    /**
     * Created in `initSavedState`, and used by `initViews` and `onActivityResult`. Neither checks
     * for null, so both depend on `initSavedState` having run first.
     */
    public HardwareStatusCollector coolingManager;
    /**
     * Degrees shown as cooled on this screen, stored for the finish page when the run ends.
     */
    public int cooledDegrees;

    /**
     * Every lookup searches the content view set in `initData`, so this must run after it. An id
     * missing from that layout leaves its field null, and later calls on that field then throw.
     */
    public final void bindViews() {
        titleText = findViewById(R.id.rgiriirrr);
        processContainer = findViewById(R.id.jfrjrj);
        tempValueText = findViewById(R.id.iiri);
        statusRow = findViewById(R.id.fifji);
        topIcon = findViewById(R.id.jgffrr);
        tempStatusText = findViewById(R.id.ifgfgjjr);
        appCountText = findViewById(R.id.rirfrrrj);
        processList = findViewById(R.id.jfjgrggi);
        partsCountText = findViewById(R.id.rf);
        statusItemsContainer = findViewById(R.id.ii);
        arcProgress = findViewById(R.id.jfffgfjj);
        rotatingIcon = findViewById(R.id.ifj);
        temperatureText = findViewById(R.id.fjrjjj);
        headerLayout = findViewById(R.id.ffijfrgjj);
        resultLayout = findViewById(R.id.igfjrii);
        resultPanel = findViewById(R.id.iffjrf);
        coolAnimation = findViewById(R.id.fgjjgfiig);
        finishAnimation = findViewById(R.id.gfrjji);
        cardContainer = findViewById(R.id.rjfigfj);
        resultText = findViewById(R.id.rfrfjj);
        secondaryIcon = findViewById(R.id.gjj);
        tipText = findViewById(R.id.fifjff);
        finishOverlay = findViewById(R.id.rjfgrjf);
        appBar = findViewById(R.id.iiirrirj);
        bottomBar = findViewById(R.id.jfjf);
    }

    @Override
    public void finish() {
        // Clearing the queue drops any pending `syncContainerHeight` or finish-animation posts, so
        // they cannot act on a closing screen. The field is nulled, and `animateLayoutCollapse`
        // later creates a fresh handler if it needs one.
        super.finish();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Posted 1000 ms after `initViews` so the card container has been measured, including wrapped
     * rows. Its height is then pinned to that measured value.
     */
    public final void syncContainerHeight() {
        if (isDestroyed() || isFinishing()) return;
        // 1. 获取卡片容器的真实高度 (处理了换行的情况)
        // 使用 getMeasuredHeight 确保获取的是实际渲染高度
        int actualHeight = cardContainer.getMeasuredHeight();
        // 2. 将这个高度固定到卡片容器上
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
        // 设置确切的高度
        params.height = actualHeight;
        cardContainer.setLayoutParams(params);
    }

    public final void showFinishAnimation() {
        if (isDestroyed()) return;
        // 隐藏提示文字
        tipText.setVisibility(View.GONE);
        // 显示完成动画
        playFinishAnimation();
    }

    /**
     * 设置当前运行的APP数量
     */
    public void setRunningApps(ArrayList<FirstJunkInfo> firstJunkInfoList) {
        // Returns before `bindViews` has run and on a null list. `processAdapter` is used
        // unchecked, so the adapter must already exist; `initViews` creates it before starting the
        // collectors. For example, a list of 3 sets the text to "3个运行的应用".
        if (appCountText == null || firstJunkInfoList == null) return;
        runningApps = firstJunkInfoList;
        appCountText.setText(firstJunkInfoList.size() + "个运行的应用");
        processAdapter.setData(firstJunkInfoList);
    }

    @Override
    public void initData() {
        binding = ActivityPhoneCoolingBinding.inflate(getLayoutInflater());
        // bindViews looks views up with findViewById, so they are found only once this content
        // view is set.
        setContentView(binding.getRoot());
    }

    @Override
    public void initSavedState(@Nullable Bundle saveInstanceBundle) {
        super.initSavedState(saveInstanceBundle);
        // Needs `this` as the activity, so the collector is made here once the activity exists,
        // ahead of `initViews`.
        coolingManager = new HardwareStatusCollector(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10001 the hardware status is collected again, this time passing true.
        if (requestCode == 10001) {
            coolingManager.collectAndDeliver(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only `tempAnimator` is cancelled here. A cancel also fires its end listener, which
        // returns at once because `isDestroyed()` is already true once `onDestroy` is running.
        if (tempAnimator != null && tempAnimator.isStarted()) {
            tempAnimator.cancel();
        }
    }

    @Override
    public void initViews() {
        bindViews();
        titleText.setText("手机降温");
        findViewById(R.id.iigifjfij).setOnClickListener(this::onBackClick);
        appBar.setExpanded(false);
        int batteryTemperature = coolingManager.getBatteryTemperature();
        tempValueText.setText(String.valueOf(batteryTemperature));
        // The threshold is strict: a reading of 37 turns the status row, result layout and icons
        // to the hot style, while 36 keeps the default look and leaves `isHot` false.
        if (batteryTemperature > 36) {
            Resources resources = getResources();
            tempStatusText.setText("手机温度较高");
            statusRow.setBackgroundColor(resources.getColor(R.color.frjijjrjr));
            resultLayout.setBackgroundColor(resources.getColor(R.color.frjijjrjr));
            topIcon.setImageDrawable(resources.getDrawable(R.mipmap.gfggjf));
            secondaryIcon.setImageDrawable(resources.getDrawable(R.mipmap.gfggjf));
            isHot = true;
        }
        // The adapter is created before the collectors start, so `setRunningApps` finds
        // `processAdapter` ready whenever the list is delivered.
        initProcessList();
        coolingManager.loadInfoAsync();
        coolingManager.collectAndDeliver(false);
        showCoolingProgress(batteryTemperature);
        // `nextInt(3)` yields 0, 1 or 2, so the shown drop ranges from 1 to 3. For example, a draw
        // of 2 shows "成功降温3°C".
        cooledDegrees = new Random().nextInt(3) + 1;
        resultText.setText("成功降温" + cooledDegrees + "°C");
        // The handler is bound to the calling thread's looper, so the delayed
        // `syncContainerHeight` runs on the UI thread after layout has had time to measure.
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        handler.postDelayed(this::onDelayedLayout, 1000);
    }

    /**
     * Only starts the animations. temperature is the battery temperature that the counter ends on.
     */
    public final void startTemperatureAnimation(int temperature) {
        if (headerLayout == null) return;
        // 颜色渐变：绿色 (#06C581) -> 橙色 (#FD6F46)
        ValueAnimator colorAnim = ObjectAnimator.ofInt(headerLayout, "backgroundColor", 0xFF06C581, 0xFFFD6F46);
        // Both colour animators use `ArgbEvaluator` so each colour channel blends separately. A
        // plain int interpolation would pass through unrelated colours. The 1500 ms delay makes
        // the 800 ms shift fill the span from 1500 to 2300 ms of the 3000 ms count.
        ValueAnimator colorAnim2 = ObjectAnimator.ofInt(processContainer, "backgroundColor", 0xFF06C581, 0xFFFD6F46);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim2.setEvaluator(new ArgbEvaluator());
        colorAnim.setDuration(800);
        colorAnim2.setDuration(800);
        colorAnim.setStartDelay(1500);
        colorAnim2.setStartDelay(1500);
        // `onColorAnimUpdate` has an empty body, so this listener has no effect on the view.
        colorAnim.addUpdateListener(PhoneCoolingActivity::onColorAnimUpdate);

        // Counts the displayed temperature from 0 up to temperature over 3000 ms. Only when it ends are the
        // listed processes killed and the collapse started. If runningApps is still null at that
        // point, or the user has left the screen (a cancel also fires the end), neither happens,
        // and the later cooling and finish steps never run.
        tempAnimator = ObjectAnimator.ofInt(0, temperature);
        tempAnimator.setDuration(3000);
        tempAnimator.addUpdateListener(this::updateTemperatureText);
        tempAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                if (runningApps == null || isFinishing() || isDestroyed()) {
                    return;
                }
                for (FirstJunkInfo firstJunkInfo : runningApps) {
                    JunkSizeFormatter.killProcess(firstJunkInfo.getAppPackageName(), firstJunkInfo.getPid());
                }
                triggerLayoutCollapse(PhoneCoolingActivity.this);
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
        // 创建动画集合，同时执行数字和颜色动画
        AnimatorSet animatorSet = new AnimatorSet();
        // On a cool phone only the counter plays, and the header keeps the colour it had from the
        // layout.
        if (isHot) {
            animatorSet.playTogether(tempAnimator, colorAnim, colorAnim2);
        } else {
            animatorSet.play(tempAnimator);
        }
        animatorSet.start();
    }

    public final void playFinishAnimation() {
        // The overlay is shown before playback so the animation is visible. The Lottie file and
        // its image folder are both paths under the app's assets.
        finishOverlay.setVisibility(View.VISIBLE);
        finishAnimation.setAnimation("canim/data_clean_finish.json");
        finishAnimation.setImageAssetsFolder("canim/images");
        finishAnimation.playAnimation();
        // The listener is added right after `playAnimation()`. That still works because the end
        // event fires only when the run completes.
        finishAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {

            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // The cooling time is refreshed only once `CleanSettings` reports it expired. The
                // last-used time for "function_cool" and the used flag are written on every run.
                if (CleanSettings.isCoolingExpired()) {
                    CleanSettings.updateCoolingTime();
                }
                CleanSettings.updateLastUsedTime("function_cool", System.currentTimeMillis());
                CleanSettings.setCoolingUsed(true);
                // A "cooling" notification event with flag 0 and a
                // `FinishCleanFinishActivityEvent` are both posted on the app bus before the
                // finish page is started.
                NotificationEvent notificationEvent = new NotificationEvent();
                notificationEvent.setType("cooling");
                notificationEvent.setFlag(0);
                eventbus.AppEventBus.getInstance().post(notificationEvent);
                eventbus.AppEventBus.getInstance().post(new FinishCleanFinishActivityEvent());
                // Stores the value this screen showed.
                CleanSettings.setSaveCoolNum(cooledDegrees);
                // The finish page is opened for `COOL_CLEAN` and this screen then closes. That
                // closing clears the handler through the `finish` override.
                NewCleanFinishPlusActivity.Companion.start(PhoneCoolingActivity.this, FunctionIndentity.COOL_CLEAN, true);
                PhoneCoolingActivity.this.finish();
            }

            public void onAnimationRepeat(Animator animator) {

            }

            public void onAnimationStart(Animator animator) {

            }
        });
    }

    /**
     * Horizontal, not reversed, so icons fill left to right. `setRunningApps` relies on
     * `processAdapter` being set here.
     */
    public final void initProcessList() {
        // 设置横向布局管理器
        processList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // 创建并设置适配器
        processAdapter = new ProcessIconAdapter();
        processList.setAdapter(processAdapter);
    }

    /**
     * The arc jumps straight to the temperature value while the text counts up from 0. The arc's
     * update callback passes an angle to `rotateFanIcon`, which spins the fan icon in step with
     * the arc.
     */
    public final void showCoolingProgress(int temperature) {
        arcProgress.setArcBgColor(getResources().getColor(R.color.ggrrrjr));
        arcProgress.setProgressColor(getResources().getColor(R.color.jfi));
        arcProgress.setUpdateListener(this::rotateFanIcon);
        arcProgress.setProgress(temperature);
        startTemperatureAnimation(temperature);
    }

    /**
     * With `isRefresh`, every child except the one at index 0 is removed. For example, with 5
     * children the loop runs 4 times, each time at index 1, leaving only child 0. Without
     * `isRefresh`, new rows stack on top of the existing ones.
     */
    public void updateHardwareStatus(HardwareInfo hardwareInfo, boolean isRefresh) {
        this.hardwareInfo = hardwareInfo;
        if (isRefresh) {
            int childCount = statusItemsContainer.getChildCount();
            for (int i = 1; i < childCount; i++) {
                // 每次删除第二个位置的 View (即第一个子View之后的那个)
                // 因为删除后会自动补位，所以下一个要删的 View 仍然在索引 1
                statusItemsContainer.removeView(statusItemsContainer.getChildAt(1));
            }
        }
        // Active items are inserted at index 1 and inactive ones appended, so active items sit
        // right after the first child, the latest active first. For example, charging, Bluetooth
        // on, GPS off and Wi-Fi on gives the order first, WIFI, 蓝牙, 电池, GPS.
        int size;
        if (hardwareInfo.isCharge()) {
            statusItemsContainer.addView(createStatusItem(R.mipmap.jjfgjj, "电池"), 1);
            // A charging battery starts the count at 2, otherwise it starts at 1, and each open
            // radio adds 1, so size runs from 1 to 5. The example above gives 2 + 1 + 0 + 1 = 4,
            // shown as "4个运行的部位".
            size = 2;
        } else {
            statusItemsContainer.addView(createStatusItem(R.mipmap.jriii, "电池"));
            size = 1;
        }
        if (hardwareInfo.isBluetoothOpen()) {
            statusItemsContainer.addView(createStatusItem(R.mipmap.grgrf, "蓝牙"), 1);
            size++;
        } else {
            statusItemsContainer.addView(createStatusItem(R.mipmap.jjfriji, "蓝牙"));
        }
        if (hardwareInfo.isGPSOpen()) {
            statusItemsContainer.addView(createStatusItem(R.mipmap.ffrjfigjf, "GPS"), 1);
            size++;
        } else {
            statusItemsContainer.addView(createStatusItem(R.mipmap.grg, "GPS"));
        }
        if (hardwareInfo.isWiFiOpen()) {
            statusItemsContainer.addView(createStatusItem(R.mipmap.gfriiffi, "WIFI"), 1);
            size++;
        } else {
            statusItemsContainer.addView(createStatusItem(R.mipmap.rrf, "WIFI"));
        }
        this.hardwareInfo.setSize(size);
        partsCountText.setText(size + "个运行的部位");
    }

    public final View createStatusItem(int iconRes, String label) {
        // Inflating with the container but `attachToRoot` set to false gives the item the
        // container's layout params. The caller then chooses the insert index in `addView`.
        View itemView = LayoutInflater.from(this).inflate(R.layout.iifjfgigi, statusItemsContainer, false);
        ImageView imageView = itemView.findViewById(R.id.iif);
        TextView textView = itemView.findViewById(R.id.rgir);
        // The icon is loaded through the application's resources from `AppContextHolder` rather
        // than through this activity.
        imageView.setImageDrawable(AppContextHolder.getApplication().getResources().getDrawable(iconRes));
        textView.setText(label);
        return itemView;
    }

    public final void startCoolAnimation() {
        // Returns on a destroyed activity, because the posted steps that lead here can arrive
        // late.
        if (isDestroyed()) return;
        coolAnimation.setImageAssetsFolder("cool/images");
        coolAnimation.setAnimation("cool/data_cool.json");
        coolAnimation.playAnimation();
    }

    /**
     * Runs from the end of the temperature count. The result layout grows from 0 to the space
     * below the status row. For example, with a 2400 px screen and the row bottom at 600, it grows
     * to 1800 px over 500 ms.
     */
    public final void animateLayoutCollapse() {
        if (statusRow == null) return;
        // 动画1：高度动画
        int viewPositionY = statusRow.getBottom(); // 状态栏底部的纵坐标
        // 动画执行完成后的高度(上划到纵坐标后)
        int targetHeight = DisplayUtils.getScreenHeight() - viewPositionY;
        // 创建高度动画
        ValueAnimator heightAnim = ValueAnimator.ofInt(0, targetHeight);
        // 淡出动画
        try {
            // The fade is started at once, on its own, and is not part of the set below. Any
            // exception it throws is caught and printed, so the collapse still runs.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(resultPanel, "alpha", 1f, 0f);
            alphaAnim.setDuration(200);
            alphaAnim.start();
        } catch (Exception e) {
            // 捕获可能的异常，如无正确属性
            e.printStackTrace();
        }
        // 设置动画时长（500ms）
        heightAnim.setDuration(500);
        // 设置插值器以获得更流畅的动画效果
        heightAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // If the result layout is missing, the method stops here, and the cool animation and
        // finish steps are never reached.
        if (resultLayout == null) return;
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) resultLayout.getLayoutParams();
        // 监听动画更新，更新结果布局的高度
        heightAnim.addUpdateListener(
                animation -> applyLayoutHeight(params, animation)
        );
        // 动画2：颜色渐变动画
        // 橙色 (#FD6F46) -> 绿色 (#06C581)
        ValueAnimator colorAnim = ObjectAnimator.ofInt(resultLayout, "backgroundColor",
                0xFFFD6F46, 0xFF06C581);
        // 橙色 (#FD6F46) -> 绿色 (#06C581)
        ValueAnimator colorAnim2 = ObjectAnimator.ofInt(statusRow, "backgroundColor",
                0xFFFD6F46, 0xFF06C581);
        // 橙色 (#FD6F46) -> 绿色 (#06C581)
        ValueAnimator colorAnim3 = ObjectAnimator.ofInt(processContainer, "backgroundColor",
                0xFFFD6F46, 0xFF06C581);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim2.setEvaluator(new ArgbEvaluator());
        colorAnim3.setEvaluator(new ArgbEvaluator());
        colorAnim.setDuration(800);
        colorAnim2.setDuration(800);
        colorAnim3.setDuration(800);
        colorAnim.setStartDelay(1500);
        colorAnim2.setStartDelay(1500);
        colorAnim3.setStartDelay(1500);
        // The secondary icon is hidden on the first colour frame, about 1500 ms in. When the phone
        // is not hot, this animator is not played and the icon stays visible.
        colorAnim.addUpdateListener(this::hideSecondaryIcon);
        // 合并动画
        AnimatorSet set = new AnimatorSet();
        if (isHot) {
            set.playTogether(heightAnim, colorAnim, colorAnim2, colorAnim3); // 同时执行高度和颜色动画
        } else {
            set.play(heightAnim);
        }
        set.start();
        // The layout becomes visible after the set starts. Its click listener has no effect, but
        // having one makes the layout take taps, so they do not reach the views beneath it.
        resultLayout.setVisibility(View.VISIBLE);
        resultLayout.setOnClickListener(PhoneCoolingActivity::onResultClick);
        // The end listener is added after `start()`, which still works because the 500 ms height
        // animation ends later. From its end, the cool animation plays at once and the finish
        // animation follows 3500 ms after that.
        heightAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                startCoolAnimation();
                if (handler == null) {
                    handler = new Handler(Looper.myLooper());
                }
                handler.postDelayed(this::onDelayed, 3500);
            }

            private void onDelayed() {
                showFinishAnimation();
            }
        });
    }

    private void onDelayedLayout() {
        syncContainerHeight();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void updateTemperatureText(ValueAnimator valueAnimator) {
        // The cast holds because the counter was built with `ofInt`. The text view is checked
        // because frames can still arrive after the views are gone.
        int value = (Integer) valueAnimator.getAnimatedValue();
        if (temperatureText != null) {
            temperatureText.setText(String.valueOf(value));
        }
    }

    public static void runCoolAnimation(PhoneCoolingActivity activity) {
        activity.startCoolAnimation();
    }

    /**
     * These static helpers let outside code read or replace the activity's handler. The setter
     * returns the handler it stored.
     */
    public static Handler getHandler(PhoneCoolingActivity activity) {
        return activity.handler;
    }

    public static Handler setHandler(PhoneCoolingActivity activity, Handler handler) {
        activity.handler = handler;
        return handler;
    }

    public static void onResultClick(View v) {
    }

    private void rotateFanIcon(float angle) {
        if (rotatingIcon != null) {
            rotatingIcon.setRotation(angle);
        }
    }

    /**
     * The cast holds because the height animator was built with `ValueAnimator.ofInt`.
     */
    private void applyLayoutHeight(RelativeLayout.LayoutParams params, ValueAnimator animation) {
        params.height = (Integer) animation.getAnimatedValue();
        if (resultLayout != null) {
            resultLayout.setLayoutParams(params);
        }
    }

    public static void onColorAnimUpdate(ValueAnimator animation) {
    }

    private void hideSecondaryIcon(ValueAnimator animation) {
        if (isDestroyed()) return;
        if (secondaryIcon != null) {
            secondaryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A static entry point used by the counter's end listener to start the collapse on the given
     * activity.
     */
    public static void triggerLayoutCollapse(PhoneCoolingActivity activity) {
        activity.animateLayoutCollapse();
    }

    public static void triggerFinishAnimation(PhoneCoolingActivity activity) {
        activity.showFinishAnimation();
    }
}
