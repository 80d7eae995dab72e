/*
 * Robolectric tests of NotificationCleanService. A posted notification goes into NotificationStore
 * only when cleaning is switched on, its package is not disabled, and it is neither ongoing nor
 * no-clear. setUp resets the preferences and the shared store before each test, so no earlier
 * capture or setting carries over.
 */
package app.notify;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CleanSettings;
import app.context.AppContextHolder;
import storage.prefs.PrefsHelper;
import app.data.NotificationStore;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanServiceTest {
    private NotificationCleanService service;

    @Before
    public void setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // Cleared so that PrefsHelper gets its preferences again for this test's application.
        PrefsHelper.prefs = null;
        // The store is a single shared instance, so it is emptied before each test.
        NotificationStore.getInstance().clearNotifications();
        // Creating the service through Robolectric lets the test call onNotificationPosted on it
        // directly.
        service = Robolectric.setupService(NotificationCleanService.class);
    }

    @Test
    public void capturesClearableNotificationsOfAppsNotTurnedOff() {
        CleanSettings.addDisabledPackages("com.example.news");
        post("com.example.chat", 0);
        post("com.example.news", 0);
        post("com.example.chat", Notification.FLAG_ONGOING_EVENT);
        post("com.example.chat", Notification.FLAG_NO_CLEAR);
        // Only the first post counts. The news package is disabled, and the ongoing and no-clear
        // chat posts are skipped.
        assertEquals(1, NotificationStore.getInstance().getNotifications().size());

        CleanSettings.removeDisabledPackage("com.example.news");
        post("com.example.news", 0);
        // Removing the package affects only later posts. The news post skipped earlier is not
        // brought back, so the count rises from 1 to 2.
        assertEquals(2, NotificationStore.getInstance().getNotifications().size());
    }

    @Test
    public void capturesNothingWhileCleaningIsSwitchedOff() {
        // With the master switch off, even a clearable post from an enabled package is dropped.
        NotifyCleanPrefs.setCleanNotificationEnabled(false);
        post("com.example.chat", 0);
        assertEquals(0, NotificationStore.getInstance().getNotifications().size());
    }

    private void post(String pkg, int flags) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "default")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("title")
                .build();
        // The flags are OR-ed in, so the flags the builder already set are kept.
        notification.flags |= flags;
        // Wraps the notification for the given package with the current user and time before
        // handing it to the service.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
    }
}
