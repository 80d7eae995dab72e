/*
 * Contract for producing the animators to run on a given view.
 */
package app.animation3;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {

    Animator[] createAnimators(View view);
}
