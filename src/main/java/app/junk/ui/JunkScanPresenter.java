package app.junk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.common.NumberUtils;
import junk.JunkInfoLoader;

import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.phacc.PhoneAccessActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.base.BasePresenter;

import scanner.JunkScanner;

/**
 * The activity is null after detach, and the result and animation callbacks check for that before
 * touching it.
 */
public class JunkScanPresenter extends BasePresenter<PhoneAccessActivity, Object> {
    public PhoneAccessActivity activity;

    public JunkScanPresenter(PhoneAccessActivity view) {
        this.activity = view;
    }

    public static PhoneAccessActivity getActivity(JunkScanPresenter presenter) {
        return presenter.activity;
    }

    public void onViewClicked(View view) {

    }

    @Override
    public void detach() {
        super.detach();
        // Lets scan results and animation callbacks that arrive after detach return early.
        activity = null;
    }

    @SuppressLint("CheckResult")
    public void startFirstJunkLoad() {
        // The subscription is not kept, so late results depend on the null check in
        // deliverScanResult.
        Observable.create((ObservableOnSubscribe<ArrayList<FirstJunkInfo>>) emitter -> loadJunkList(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(firstJunkInfos -> deliverScanResult(firstJunkInfos));
    }

    /**
     * 执行垃圾扫描任务
     */
    @SuppressLint("CheckResult")
    public void startJunkScan() {
        // The scan runs on the io scheduler, and its result is delivered on the main thread.
        Observable.create((ObservableOnSubscribe<ArrayList<FirstJunkInfo>>) emitter -> this.scanJunkFiles(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(junkInfos -> deliverJunkList(junkInfos));
    }

    public int junkCount;

    public int getJunkCount() {
        return junkCount;
    }

    public void playCleanupAnimation(View backgroundLayout, TextView junkCountText, TextView titleText, TextView scanText, TextView junkAmountText, TextView bottomUnit, View topBackground, View cleanBtnAnimShow, int targetGreenStatus, int targetGreenTitle, int targetGreenBottom) {
        // Tops the list up when it has fewer than 5 items, so the upper bound passed to randomInt
        // is not below 5. For example, 3 items plus 10 extras gives a bound of 13.
        ArrayList<FirstJunkInfo> junkInfos = JunkInfoLoader.getJunkInfos(activity, 20);
        if (junkInfos.size() < 5) {
            junkInfos.addAll(JunkInfoLoader.getRandomJunkInfos(activity, 10));
        }
        int count = NumberUtils.randomInt(5, junkInfos.size());
        junkCount = count;
        // Runs for 1300 ms like both color animators, so the AnimatorSet ends them together.
        ValueAnimator greenAnim = ValueAnimator.ofInt(1, count);
        greenAnim.setDuration(1300);
        greenAnim.setInterpolator(new DecelerateInterpolator());
        greenAnim.addUpdateListener(animation -> updateCounterText(junkCountText, titleText, scanText, animation));

        // ArgbEvaluator blends each channel separately. Plain integer interpolation of these
        // packed colors would produce unrelated intermediate colors.
        ObjectAnimator topAnim = ObjectAnimator.ofInt(topBackground, "backgroundColor", new int[]{-16333439, -928453, -168122});
        topAnim.setEvaluator(new ArgbEvaluator());
        topAnim.setDuration(1300);


        ObjectAnimator bottomSolidColor = ObjectAnimator.ofInt(backgroundLayout, "backgroundColor", new int[]{-16333439, -928453, -168122});
        bottomSolidColor.setEvaluator(new ArgbEvaluator());
        bottomSolidColor.setDuration(1300);

        // Only the top animator drives the button color and the activity callback. The bottom one
        // uses the same colors and duration, so it stays in step.
        topAnim.addUpdateListener(animation -> updateBackground(cleanBtnAnimShow, animation));
        greenAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The animation can finish after detach.
                if (getActivity(JunkScanPresenter.this) == null) {
                    return;
                }
                if (!getActivity(JunkScanPresenter.this).isFinishing()) {
                    //清理动画结束后
                    getActivity(JunkScanPresenter.this).setReady(true);
                    getActivity(JunkScanPresenter.this).cancelClean();
                }
            }
        });
        AnimatorSet clearSet = new AnimatorSet();
        clearSet.playTogether(greenAnim, topAnim, bottomSolidColor);
        clearSet.start();
    }

    private void deliverScanResult(ArrayList<FirstJunkInfo> firstJunkInfos) {
        if (activity == null) {
            return;
        }
        activity.dismissLoading();

        activity.prepareCleanData(firstJunkInfos);
    }

    private void deliverJunkList(ArrayList<FirstJunkInfo> junkInfos) {
        if (activity == null) {
            return;
        }
        activity.dismissLoading();
        activity.onJunkListReady(junkInfos);
    }

    private void loadJunkList(ObservableEmitter<ArrayList<FirstJunkInfo>> emitter) {
        // Runs on the io thread, where detach may already have cleared the activity.
        PhoneAccessActivity current = activity;
        if (current == null) {
            return;
        }
        ArrayList<FirstJunkInfo> items = JunkInfoLoader.getJunkInfos(current.getBaseContext(), 20);
        emitter.onNext(items);
    }

    private void updateBackground(View cleanBtnAnimShow, ValueAnimator animation) {
        if (activity == null) {
            return;
        }
        int animatedColor = (int) animation.getAnimatedValue();
        cleanBtnAnimShow.setBackgroundColor(animatedColor);
        activity.onAnimationProgress(animatedColor);
    }

    public static void updateCounterText(TextView junkCountText, TextView titleText, TextView scanText, ValueAnimator animation) {
        // Only junkCountText is null-checked; titleText and scanText must be non-null.
        if (junkCountText == null) {
            return;
        }
        int value = (int) animation.getAnimatedValue();
        junkCountText.setText(value + "");
        titleText.setText(value + "");
        scanText.setText("一键加速 " + value + (value < 1024 ? "MB" : "GB"));
    }

    private void scanJunkFiles(ObservableEmitter<ArrayList<FirstJunkInfo>> emitter) {
        JunkScanner scanner = new JunkScanner();
        // Both callback methods are empty, so only the final list is used.
        scanner.setListener(new JunkScanCallback(this));
        ArrayList<FirstJunkInfo> junkInfos = scanner.scan();
        // RxJava 2 rejects null in onNext, so a null scan result becomes an empty list.
        emitter.onNext(junkInfos != null ? junkInfos : new ArrayList<>());
    }
}
