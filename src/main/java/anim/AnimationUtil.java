/*
 * Builds the entry animation for list rows.
 */
package anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /** A list row entering: it slides in from the right while fading in, over 300 ms. */
    public static Animation createItemAnimation() {
        // True makes the set's decelerate interpolator govern both children, so the slide and the
        // fade slow down together.
        AnimationSet set = new AnimationSet(true);
        // X starts one full view width to the right of the row's place and ends at it, while Y
        // stays put.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }
}
