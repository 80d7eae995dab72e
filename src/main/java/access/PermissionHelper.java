/*
 * Reports whether the app holds every permission in STORAGE_PERMISSIONS, both reading and writing
 * external storage.
 */
package access;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * File read/write permission, which the junk scan and clean need.
 */
public class PermissionHelper {

    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static boolean hasAccessPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Stops at the first permission not granted, and a null context also gives false, so
        // callers need no null check of their own.
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
