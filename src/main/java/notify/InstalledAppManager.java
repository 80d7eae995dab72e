/*
 * Walks PackageManager's installed packages and builds a fresh map from package name to
 * InstalledApp on each call. System packages and this app are skipped, and each entry is filled
 * from the package's PackageInfo and ApplicationInfo.
 */
package notify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.module.qnli.tool.notify.bean.InstalledApp;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.context.AppContextHolder;

/**
 * The apps the user installed (system apps and this app left out), by package name.
 */
public class InstalledAppManager {

    public static ConcurrentHashMap<String, InstalledApp> getInstalledApps() {
        // Reads the context from AppContextHolder, so that holder must be set before this is
        // called.
        Context context = AppContextHolder.getContext();
        PackageManager pm = context.getPackageManager();
        ConcurrentHashMap<String, InstalledApp> apps = new ConcurrentHashMap<>();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Packages without ApplicationInfo are skipped too, since label, uid, flags and source
            // path all come from it.
            if (appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || packageInfo.packageName.equals(context.getPackageName())) {
                continue;
            }
            InstalledApp app = new InstalledApp();
            app.packageName = packageInfo.packageName;
            // versionName may be null for a package; an empty string is stored instead.
            app.versionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
            app.versionCode = packageInfo.versionCode;
            app.appName = String.valueOf(appInfo.loadLabel(pm));
            app.flag = InstalledApp.APK_USER;
            app.uid = appInfo.uid;
            app.flags = appInfo.flags;
            app.lastUpdateTime = packageInfo.lastUpdateTime;
            app.storeLocation = appInfo.sourceDir;
            if (appInfo.sourceDir != null) {
                // Only the base APK at sourceDir is measured; totalFileSize is not set when
                // sourceDir is null.
                app.totalFileSize = new File(appInfo.sourceDir).length();
            }
            apps.put(app.packageName, app);
        }
        return apps;
    }
}
