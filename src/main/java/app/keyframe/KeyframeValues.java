/*
 * Mutable holder of one frame's progress fractions and its start and end values. set overwrites
 * every field at once and returns the same object, so one instance can be refilled on each frame
 * without allocating.
 */
package app.keyframe;

import androidx.annotation.RestrictTo;

/**
 * Frame values handed to {@link AnimatableValue#getValue(KeyframeValues)}.
 */
public class KeyframeValues<T> {
    public float keyFrameStartProgress;
    public float keyFrameEndProgress;
    public float linearKeyFrameProgress;
    public float keyFrameProgress;
    public float overallProgress;

    public T startValue;
    public T endValue;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public KeyframeValues<T> set(
            float keyFrameStartProgress,
            float keyFrameEndProgress,
            T startValue,
            T endValue,
            float linearKeyFrameProgress,
            float keyFrameProgress,
            float overallProgress) {
        // Every field is replaced, so nothing from an earlier frame survives a call.
        this.keyFrameStartProgress = keyFrameStartProgress;
        this.keyFrameEndProgress = keyFrameEndProgress;
        this.startValue = startValue;
        this.endValue = endValue;
        this.linearKeyFrameProgress = linearKeyFrameProgress;
        this.keyFrameProgress = keyFrameProgress;
        this.overallProgress = overallProgress;
        return this;
    }
}
