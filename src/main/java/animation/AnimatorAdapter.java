/*
 * Gives empty cancel and repeat callbacks, so subclasses implement only start and end.
 */
package animation;

import android.animation.Animator;

public abstract class AnimatorAdapter implements Animator.AnimatorListener {
    @Override
    public void onAnimationCancel(Animator animation) {}
    @Override
    public void onAnimationRepeat(Animator animation) {}

}
