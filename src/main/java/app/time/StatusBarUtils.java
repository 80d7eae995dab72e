package app.time;

import android.content.Context;

public class StatusBarUtils {

    /** The status bar's height in px, from the system dimension; 0 if the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
