/*
 * Supplies a single alpha animation that fades a view from a chosen starting opacity up to fully
 * opaque.
 */
package app.animation3;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimatorProvider implements AnimatorProvider {

    public final float startAlpha;

    public FadeAnimatorProvider() {
        this(0f);
    }

    public FadeAnimatorProvider(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // ObjectAnimator drives the view's alpha property by name; with the default start of 0 the
        // view goes from invisible to opaque.
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)};
    }

}
