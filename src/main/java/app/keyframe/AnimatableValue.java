/*
 * Wraps a value of type T and a reusable KeyframeValues buffer. getValueInternal loads the current
 * frame data into that buffer and passes it to getValue, which by default ignores it and returns
 * the stored value. Subclasses override getValue to compute a result from the frame data instead.
 * valueCallback is only stored here.
 */
package app.keyframe;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import anim.BaseAnimation;

/**
 * Holds a value that subclasses may compute from the current frame values.
 */
public class AnimatableValue<T> {

    /**
     * One instance is refilled on every getValueInternal call, so its contents hold only until the
     * next call and should not be kept by getValue.
     */
    public final KeyframeValues<T> keyframeValues = new KeyframeValues<>();

    @Nullable
    public T value = null;
    public @Nullable BaseAnimation<?, ?> valueCallback;

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getValueInternal(
            float keyFrameStartProgress,
            float keyFrameEndProgress,
            T startValue,
            T endValue,
            float linearKeyFrameProgress,
            float keyFrameProgress,
            float overallProgress) {
        return getValue(
                keyframeValues.set(
                        keyFrameStartProgress,
                        keyFrameEndProgress,
                        startValue,
                        endValue,
                        linearKeyFrameProgress,
                        keyFrameProgress,
                        overallProgress));
    }

    public AnimatableValue() {
    }

    public AnimatableValue(@Nullable T value) {
        this.value = value;
    }


    /**
     * Returns the stored value; subclasses may derive one from {@code keyframeValues} instead.
     */
    public @Nullable T getValue(KeyframeValues<T> keyframeValues) {
        return value;
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setValueCallback(@Nullable BaseAnimation<?, ?> valueCallback) {
        this.valueCallback = valueCallback;
    }
}
