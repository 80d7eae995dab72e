/*
 * Wraps the system NotificationManager for one Context and forwards posts and cancellations to it.
 * from creates a new helper on every call rather than reusing one. The static locks and the
 * enabled-package set are created once, when the class loads.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    public static final Object sSideChannelLock;
    public static Set<String> sEnabledPackages;
    public static final Object sEnabledListenersLock;

    public static NotificationHelper from(Context context) {
        return new NotificationHelper(context);
    }

    public NotificationHelper(Context context) {
        this.context = context;
        // The manager is looked up once per helper and reused for every notify and cancelAll call.
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Posts the notification under id, replacing one already posted under it. */
    public void notify(int id, android.app.Notification notification) {
        this.notificationManager.notify(id, notification);
    }

    public void cancelAll() {
        this.notificationManager.cancelAll();
    }

    static {
        sSideChannelLock = new Object();
        sEnabledPackages = new HashSet<>();
        sEnabledListenersLock = new Object();
    }
}
