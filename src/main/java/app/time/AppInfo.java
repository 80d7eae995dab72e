package app.time;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

import app.context.AppContextHolder;

/**
 * Identity of the running app, read from the package manager: package name, label, signing
 * certificate; and the publisher details the settings page shows.
 */
public class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();

    public static String getPackageName() {
        return AppContextHolder.getContext().getPackageName();
    }

    public static String getAppLabel() {
        Context context = AppContextHolder.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * SHA-1 of the app's signing certificate as upper-case hex, or "" when the package has none.
     */
    @SuppressWarnings("deprecation")
    public static String getSignatureSuffix() {
        try {
            Context context = AppContextHolder.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray())) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The publisher is named after the app. */
    public String getCompanyName() {
        return getAppLabel();
    }

    /** No ICP filing is known, so the settings page hides that row. */
    public String getIcpNumber() {
        return "";
    }

    public String getIcpUrl() {
        return "";
    }
}
