// Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie). The served library is not used: the code
// calls the view by names it lacks, and the project's hand-written com.airbnb.lottie R$ classes would shadow
// the library's own R. Lottie renders animations; this stand-in draws only what an ImageView draws. Played, it runs
// a ValueAnimator for the animation's length (the frames of the asset's JSON header at its frame rate, else a short
// default) and hands its start, repeat, end, cancel and update events to the listeners the code added, so that the
// screens waiting for an animation go on. Written from the project's callers.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.fowell.nopro.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends AppCompatImageView {

    /** Frame rate and frame count of an animation whose asset can't be read: one second. */
    private static final float DEFAULT_FRAME_RATE = 30f;
    private static final float DEFAULT_FRAMES = 30f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Animator.AnimatorListener> animatorListeners = new ArrayList<>();
    private final List<ValueAnimator.AnimatorUpdateListener> updateListeners = new ArrayList<>();
    private final Forwarder forwarder = new Forwarder();
    /**
     * Starts the animation one message after playAnimation, as the library does once it has loaded the asset, so
     * that listeners added right after playAnimation see the start too.
     */
    private final Runnable starter = this::start;

    private String imageAssetsFolder;
    private float frameRate = DEFAULT_FRAME_RATE;
    private float minFrame;
    private float maxFrame = DEFAULT_FRAMES;
    private int repeatCount;
    private ValueAnimator animator;
    private boolean startPending;
    /** A pause came before the pending start: resuming plays the animation. */
    private boolean playOnResume;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LottieAnimationView);
        String fileName = array.getString(R.styleable.LottieAnimationView_lottie_fileName);
        if (fileName != null) {
            setAnimation(fileName);
        }
        imageAssetsFolder = array.getString(R.styleable.LottieAnimationView_lottie_imageAssetsFolder);
        if (array.getBoolean(R.styleable.LottieAnimationView_lottie_loop, false)) {
            repeatCount = ValueAnimator.INFINITE;
        }
        boolean autoPlay = array.getBoolean(R.styleable.LottieAnimationView_lottie_autoPlay, false);
        array.recycle();
        if (autoPlay) {
            playAnimation();
        }
    }

    /**
     * Sets the animation of a JSON asset: its frame rate ("fr") and its first and last frames ("ip", "op") give
     * its length. The frame range is the whole animation again.
     */
    public void setAnimation(String assetName) {
        frameRate = DEFAULT_FRAME_RATE;
        minFrame = 0f;
        maxFrame = DEFAULT_FRAMES;
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            float rate = (float) json.optDouble("fr", DEFAULT_FRAME_RATE);
            frameRate = rate > 0f ? rate : DEFAULT_FRAME_RATE;
            minFrame = (float) json.optDouble("ip", 0d);
            maxFrame = (float) json.optDouble("op", minFrame + DEFAULT_FRAMES);
        } catch (IOException | JSONException e) {
            // No readable asset: the animation keeps the default length.
        }
    }

    public void setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
    }

    public String getImageAssetsFolder() {
        return imageAssetsFolder;
    }

    /** Plays only frames min to max from the next playAnimation on. */
    public void setMinAndMaxFrame(int minFrame, int maxFrame) {
        this.minFrame = minFrame;
        this.maxFrame = maxFrame;
    }

    /** Times the animation plays again after the first, ValueAnimator.INFINITE for ever; from the next play on. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animatorListeners.add(listener);
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeAllUpdateListeners() {
        updateListeners.clear();
    }

    /** Plays the frame range from its start; an animation still running is dropped without telling listeners. */
    public void playAnimation() {
        drop();
        playOnResume = false;
        startPending = true;
        handler.removeCallbacks(starter);
        handler.post(starter);
    }

    public boolean isAnimating() {
        return startPending || (animator != null && animator.isRunning() && !animator.isPaused());
    }

    public void pauseAnimation() {
        if (startPending) {
            handler.removeCallbacks(starter);
            startPending = false;
            playOnResume = true;
        } else if (animator != null) {
            animator.pause();
        }
    }

    public void resumeAnimation() {
        if (playOnResume) {
            playAnimation();
        } else if (animator != null) {
            animator.resume();
        }
    }

    /** Stops the animation; its listeners are told it was cancelled and ended. */
    public void cancelAnimation() {
        handler.removeCallbacks(starter);
        startPending = false;
        playOnResume = false;
        if (animator != null) {
            animator.cancel();
        }
    }

    private void start() {
        startPending = false;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0L, (long) ((maxFrame - minFrame) * 1000f / frameRate)));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeatCount);
        animator.addListener(forwarder);
        animator.addUpdateListener(forwarder);
        animator.start();
    }

    private void drop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    /** Hands the running animator's events to the view's listeners, those added after the start included. */
    private final class Forwarder implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationStart(Animator animation) {
            for (Animator.AnimatorListener listener : new ArrayList<>(animatorListeners)) {
                listener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            for (Animator.AnimatorListener listener : new ArrayList<>(animatorListeners)) {
                listener.onAnimationEnd(animation);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            for (Animator.AnimatorListener listener : new ArrayList<>(animatorListeners)) {
                listener.onAnimationCancel(animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            for (Animator.AnimatorListener listener : new ArrayList<>(animatorListeners)) {
                listener.onAnimationRepeat(animation);
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            for (ValueAnimator.AnimatorUpdateListener listener : new ArrayList<>(updateListeners)) {
                listener.onAnimationUpdate(animation);
            }
        }
    }
}
