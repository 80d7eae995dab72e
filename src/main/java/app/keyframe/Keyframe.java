/*
 * Describes one segment of an animated property: a start and end value, the frames where the
 * segment begins and ends, and optional interpolators. Frame positions are converted lazily into
 * progress fractions of the owning composition and cached in fields, as are the start and end
 * values unboxed to float or int. A keyframe built without a composition is static and covers the
 * whole 0 to 1 range with one value. containsProgress uses the cached bounds to decide whether an
 * overall progress falls inside this segment.
 */
package app.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import composition.Composition;

public class Keyframe<T> {
    public final float startFrame;
    public final @Nullable Interpolator xInterpolator;
    public final @Nullable Interpolator yInterpolator;
    public final @Nullable Interpolator pathInterpolator;

    public @Nullable Float endFrame;
    public final @Nullable Composition composition;
    /**
     * Float.MIN_VALUE means not yet computed; getStartProgress and getEndProgress fill these on
     * their first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public @Nullable T endValue;
    public @Nullable final T startValue;

    // Sentinel values mark a cache that has not been filled yet.
    public float cachedEndValueFloat = -3987645.8f;
    public float cachedStartValueFloat = -3987645.8f;
    public int cachedEndValueInt = 784923401;
    public int cachedStartValueInt = 784923401;

    /**
     * Non-animated value.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.pathInterpolator = null;
        // These frame bounds are not read for progress, since both progress getters return 0 and 1
        // directly whenever composition is null.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }


    public Keyframe(
            Composition composition,
            @Nullable T startValue,
            @Nullable T endValue,
            @Nullable Interpolator interpolator,
            float startFrame,
            @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        // Only the x interpolator is set here, so isStatic is false exactly when the given
        // interpolator is non-null.
        this.xInterpolator = interpolator;
        yInterpolator = null;
        pathInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(
            Composition composition,
            @Nullable T startValue,
            @Nullable T endValue,
            @Nullable Interpolator yInterpolator,
            @Nullable Interpolator pathInterpolator,
            float startFrame,
            @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        xInterpolator = null;
        // Here xInterpolator stays null while the y and path interpolators are set.
        this.yInterpolator = yInterpolator;
        this.pathInterpolator = pathInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    public Keyframe(
            Composition composition,
            @Nullable T startValue,
            @Nullable T endValue,
            @Nullable Interpolator xInterpolator,
            @Nullable Interpolator yInterpolator,
            @Nullable Interpolator pathInterpolator,
            float startFrame,
            @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.pathInterpolator = pathInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        // A null endFrame means the segment runs to the end of the composition. Example: a
        // composition starting at frame 0 and 100 frames long, with startFrame 20 and endFrame 50,
        // gives start 0.2 and end 0.2 + 30/100 = 0.5.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                endProgress = startProgress + durationProgress;
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Offsets by the composition's start frame, so in a composition starting at frame 10,
            // keyframe frame 10 maps to progress 0.
            startProgress = (startFrame - composition.getStartFrame()) / this.composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndValueFloat() {
        if (cachedEndValueFloat == -3987645.8f) {
            // Unboxes endValue on the first call only; a null or non-Float endValue throws here.
            cachedEndValueFloat = (Float) endValue;
        }
        return cachedEndValueFloat;
    }

    public boolean containsProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        // Half-open range: with bounds 0.2 and 0.5, progress 0.2 is inside and 0.5 is not, so
        // adjacent segments never both match.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public boolean isStatic() {
        // True when no interpolator at all is set, as with the single-value constructor.
        return xInterpolator == null && yInterpolator == null && pathInterpolator == null;
    }

    public float getStartValueFloat() {
        if (cachedStartValueFloat == -3987645.8f) {
            cachedStartValueFloat = (Float) startValue;
        }
        return cachedStartValueFloat;
    }

    public int getStartValueInt() {
        if (cachedStartValueInt == 784923401) {
            // Same lazy unboxing for Integer values; a startValue that is null or not an Integer
            // throws here.
            cachedStartValueInt = (Integer) startValue;
        }
        return cachedStartValueInt;
    }

    public int getEndValueInt() {
        if (cachedEndValueInt == 784923401) {
            cachedEndValueInt = (Integer) endValue;
        }
        return cachedEndValueInt;
    }

    @Override
    public String toString() {
        // Only xInterpolator is printed, not the y or path interpolators.
        return "Keyframe{"
                + "startValue="
                + startValue
                + ", endValue="
                + endValue
                + ", startFrame="
                + startFrame
                + ", endFrame="
                + endFrame
                + ", interpolator="
                + xInterpolator
                + '}';
    }
}
