/*
 * Reports connectivity from the system ConnectivityManager's active network, using the context
 * held by AppContextHolder.
 */
package app.time;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.context.AppContextHolder;

public class NetworkUtils {

    /** Whether the device has a connected network now. */
    public static boolean isConnected() {
        Context context = AppContextHolder.getContext();
        // A missing context counts as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, as in airplane mode, gives a null info and so false.
        return info != null && info.isConnected();
    }
}
