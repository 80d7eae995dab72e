/*
 * Shows each toast on the main thread: a call already on it shows at once, and a call from any
 * other thread is posted to a handler bound to the main looper.
 */
package app.time;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.context.AppContextHolder;

/**
 * Short toasts from any thread, on the application context.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        Context context = AppContextHolder.getContext();
        // A null text or a missing context is ignored without error.
        if (context == null || text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }
}
