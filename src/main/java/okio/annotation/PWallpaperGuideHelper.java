package okio.annotation;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.context.AppContextHolder;

/**
 * Guide to the system's live-wallpaper chooser: whether it can be opened, opening it, and the storage permission
 * the wallpaper page asks for first.
 */
public final class PWallpaperGuideHelper {
    private PWallpaperGuideHelper() {
    }

    private static Intent chooserIntent() {
        return new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
    }

    public static boolean canStartLiveWallpaper() {
        Context context = AppContextHolder.getContext();
        return context != null && chooserIntent().resolveActivity(context.getPackageManager()) != null;
    }

    /** Opens the chooser; onStarted (may be null) runs once it is open. */
    public static void startLiveWallpaper(Activity activity, Runnable onStarted) {
        activity.startActivity(chooserIntent());
        if (onStarted != null) {
            onStarted.run();
        }
    }

    public static boolean hasPermissionStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
