package receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.context.AppContextHolder;

/**
 * Closes the system's recents and notification windows before a scene page opens, so the page comes up in front.
 * Apps may send this broadcast only below Android 12.
 */
public final class RecentWindow {
    private RecentWindow() {
    }

    public static void prepare() {
        Context context = AppContextHolder.getContext();
        if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }
}
