/*
 * Callback told when an animation starts and when it ends.
 */
package app.animation;

public interface AnimationCallback {
    void onAnimationStart();

    void onAnimationEnd();
}
