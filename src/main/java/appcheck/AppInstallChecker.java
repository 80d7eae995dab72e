/*
 * Looks up one fixed package name in the package manager. A found package means installed, while a
 * failed lookup or a null context means not installed.
 */
package appcheck;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether WeChat is installed, by its package name.
 */
public final class AppInstallChecker {

    /**
     * Holds only static helpers, so no instance is made.
     */
    private AppInstallChecker() {
    }

    public static boolean isWechatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
