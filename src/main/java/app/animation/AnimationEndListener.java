/*
 * Callback told only when an animation ends, not when it starts.
 */
package app.animation;

public interface AnimationEndListener {
    void onAnimationEnd();
}
