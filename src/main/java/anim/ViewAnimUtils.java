package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimUtils {

    /**
     * Scales the view down to scale and back up within duration ms ("breathing" button).
     * repeat: over and over; keepScaled: stays at scale when it ends instead of at full size.
     */
    public static AnimatorSet startScaleAnim(View view, boolean repeat, long duration, boolean keepScaled,
                                             Animator.AnimatorListener listener, float scale) {
        float end = keepScaled ? scale : 1f;
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale, end);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale, end);
        if (repeat) {
            x.setRepeatCount(ValueAnimator.INFINITE);
            y.setRepeatCount(ValueAnimator.INFINITE);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        return set;
    }
}
