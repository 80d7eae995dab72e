package app.notify;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.context.AppContextHolder;

/**
 * Whether the user has given this app notification access (its listener service is enabled).
 */
public class NotificationListenerChecker {

    public static boolean isNotificationListenerEnabled() {
        Context context = AppContextHolder.getContext();
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
