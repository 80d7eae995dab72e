/*
 * Filters each posted notification against the cleaning switch, its clearable flag and the
 * disabled-package set, then copies its title, text, post time, app icon and tap intent into a
 * NotificationInfo. It stores that record, removes the notification from the status bar by its
 * key, and posts an event last, after the store call. If any filter check fails, the notification
 * is left untouched.
 */
package app.notify;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.module.qnli.tool.event.NotificationCleanEvent;
import com.module.qnli.tool.notify.bean.NotificationInfo;

import app.common.CleanSettings;
import app.data.NotificationStore;
import appicon.AppIconLoader;
import eventbus.AppEventBus;

/**
 * The notification cleaner's listener: while cleaning is on, each clearable notification of an
 * app not turned off in the settings (CleanSettings disabled packages) is taken off the status bar
 * and kept in the store, and NotificationCleanEvent is posted.
 */
public class NotificationCleanService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String pkg = sbn.getPackageName();
        // The switch defaults to on, so a missing setting still cleans. Ongoing, non-clearable
        // notifications are always left alone.
        if (!NotifyCleanPrefs.isCleanNotificationEnabled() || !sbn.isClearable()
                || CleanSettings.getDisabledPackagesOrDefault().contains(pkg)) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        NotificationInfo info = new NotificationInfo();
        info.pkg = pkg;
        info.appName = appName(pkg);
        // With no title in the extras, the app name stands in, which is the package name when its
        // label cannot be read. A missing text becomes an empty string.
        info.title = extras.getCharSequence(Notification.EXTRA_TITLE, info.appName);
        info.content = extras.getCharSequence(Notification.EXTRA_TEXT, "");
        info.time = sbn.getPostTime();
        info.icon = AppIconLoader.loadIcon(this, pkg);
        info.intent = notification.contentIntent;
        NotificationStore.getInstance().addNotification(info);
        // The notification is cancelled only after its record is stored, so the user can still
        // reach it through the store and its contentIntent.
        cancelNotification(sbn.getKey());
        AppEventBus.getDefault().post(new NotificationCleanEvent());
    }

    private String appName(String pkg) {
        PackageManager pm = getPackageManager();
        try {
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled or hidden package has no label, so the package name itself is shown.
            return pkg;
        }
    }
}
