package ffjrrig;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click listeners that ignore taps coming sooner than an interval after the last handled one.
 */
public class ClickUtils {
    public static final long DEFAULT_INTERVAL = 500L;

    public static void setThrottledClickListener(View view, long interval, Function1<? super View, Unit> action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick != 0 && now - lastClick < interval) {
                    return;
                }
                lastClick = now;
                action.invoke(v);
            }
        });
    }

    /** Bit 1 of mask set: the interval is DEFAULT_INTERVAL. */
    public static void setThrottledClickListener$default(View view, long interval, Function1<? super View, Unit> action, int mask, Object unused) {
        setThrottledClickListener(view, (mask & 1) != 0 ? DEFAULT_INTERVAL : interval, action);
    }
}
