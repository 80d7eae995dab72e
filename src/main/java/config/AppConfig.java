package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.context.AppContextHolder;

/**
 * App-wide settings: the base key that names the preference file and prefixes PrefKeys, the server
 * base URL, and the debug and cookie switches of the HTTP client.
 */
public class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public String getBaseKey() {
        return "nopro";
    }

    /**
     * Server base URL, read on every call: the system property "app.server.url" when set, else a
     * server on this machine.
     */
    public String getText() {
        return System.getProperty("app.server.url", "http://localhost:8080/");
    }

    /** Debug builds log HTTP bodies and the app's debug lines; set by the system property "app.debug". */
    public boolean isDebug() {
        return Boolean.getBoolean("app.debug");
    }

    public boolean isCookieEnabled() {
        return true;
    }

    public static final class Companion {
        public static boolean isNetworkConnected() {
            Context context = AppContextHolder.getContext();
            ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
