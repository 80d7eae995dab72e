/*
 * Drives the notification-clean flow end to end under Robolectric. The guide screen asks for
 * listener access, and the listener service captures posted notifications into the shared
 * NotificationStore. The detail screen then counts and lists them, the settings screen excludes a
 * package, and the clean button empties the store and opens the finish page. setUp resets the
 * static state these screens share and installs two labelled packages before the service is
 * created. post feeds notifications straight into the service, and idle advances the main looper
 * so queued UI work and timed animations run.
 */
package com.module.qnli.tool.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fowell.nopro.R;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.tool.notify.activity.NotifyCleanDetailActivity;
import com.module.qnli.tool.notify.activity.NotifyCleanGuideActivity;
import com.module.qnli.tool.notify.activity.NotifyCleanSetActivity;
import com.module.qnli.tool.notify.activity.PhonePremisActivity;
import com.module.qnli.tool.notify.bean.NotificationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.common.CleanSettings;
import app.context.AppContextHolder;
import storage.prefs.PrefsHelper;
import app.data.NotificationStore;
import app.notify.NotificationCleanService;

@RunWith(RobolectricTestRunner.class)
public class NotifyCleanTest {
    private Application app;
    private NotificationCleanService service;
    /**
     * Incremented before each post, so the first notification gets id 1 and every
     * StatusBarNotification in a test has its own id.
     */
    private int id;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        // Drops any prefs instance the static field kept from an earlier test, so settings are
        // read again for this test's application.
        PrefsHelper.prefs = null;
        // The store is a process-wide singleton; without clearing it, notifications captured by an
        // earlier test would inflate the counts checked below.
        NotificationStore.getInstance().clearNotifications();
        // These labels are what the settings screen shows; rowOf later finds a row by the label
        // News.
        install("com.example.chat", "Chat");
        install("com.example.news", "News");
        // Created after the packages are installed and the store is cleared; setupService also
        // runs the service's onCreate.
        service = Robolectric.setupService(NotificationCleanService.class);
    }

    @Test
    public void guideAccessDetailSettingsCleanFinishPageSeven() {
        NotifyCleanGuideActivity.launch(app);
        Intent guideIntent = shadowOf(app).getNextStartedActivity();
        ActivityController<NotifyCleanGuideActivity> guideController =
                Robolectric.buildActivity(NotifyCleanGuideActivity.class, guideIntent).setup();
        NotifyCleanGuideActivity guide = guideController.get();

        // No access yet: the guide's dialog sends the user to the access settings, with the overlay.
        guide.findViewById(R.id.riijji).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.girggfir).performClick();
        // getNextStartedActivity removes the intent it returns, so this assert must read the
        // overlay activity first and the next one the settings intent; swapping them would fail.
        assertEquals(PhonePremisActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());

        // Access granted there; the listener captures what the apps post.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanService.class).flattenToString());
        post("com.example.chat", "chat 1");
        post("com.example.news", "news 1");
        post("com.example.chat", "chat 2");
        // Pausing and resuming the guide makes it check access again; with the listener now
        // enabled it is expected to open the detail screen.
        guideController.pause().resume();

        Intent detailIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(NotifyCleanDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        NotifyCleanDetailActivity detail = Robolectric.buildActivity(NotifyCleanDetailActivity.class, detailIntent).setup().get();
        // Three posts give three captured notifications.
        assertEquals("3", detail.countText.getText().toString());
        List<NotificationInfo> rows = detail.adapter.items;
        // Expected order: the News row first, then the chat notifications newest first, so chat 2
        // precedes chat 1.
        assertEquals("com.example.news", rows.get(0).pkg);
        assertEquals("chat 2", rows.get(1).title.toString());
        assertEquals("chat 1", rows.get(2).title.toString());

        // Settings: the user turns News off; its notifications are no longer captured.
        detail.findViewById(R.id.rjgfigi).performClick();
        Intent setIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(NotifyCleanSetActivity.class.getName(), setIntent.getComponent().getClassName());
        NotifyCleanSetActivity settings = Robolectric.buildActivity(NotifyCleanSetActivity.class, setIntent).setup().get();
        // Gives the settings list 100 ms of looper time to fill before its rows are searched.
        idle(100);
        View newsRow = rowOf(settings.findViewById(R.id.rrj), "News");
        newsRow.findViewById(R.id.jrigrf).performClick();
        assertTrue(CleanSettings.getDisabledPackagesOrDefault().contains("com.example.news"));
        post("com.example.news", "news 2");
        post("com.example.chat", "chat 3");
        // news 2 is dropped because News is disabled, while chat 3 is captured: 3 + 1 = 4. The
        // detail screen stays alive behind settings and must update its count.
        assertEquals("4", detail.countText.getText().toString());

        // Clean: the store is emptied, the animation runs and finish page 7 opens.
        detail.findViewById(R.id.fgggj).performClick();
        // Checked before any idling, because the store must be emptied by the click itself, ahead
        // of the animation.
        assertEquals(0, NotificationStore.getInstance().getNotifications().size());
        // Ten seconds of looper time let the cleaning animation finish and start the next page.
        idle(10000);
        Intent finish = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewCleanFinishPlusActivity.class.getName(), finish.getComponent().getClassName());
        // With a default of 0, a missing extra fails the check instead of passing by chance.
        assertEquals(7, finish.getIntExtra("function_id", 0));
        assertTrue(detail.isFinishing());
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void post(String pkg, String title) {
        Notification notification = new Notification.Builder(app, "default")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText("text of " + title)
                .build();
        // The package doubles as op package; the tag is null, uid and pid are 0, the user is this
        // process's and the post time is now. Calling onNotificationPosted feeds the service
        // directly, without the system notification manager.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++id, null, 0, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        // Runs what the service queued on the main looper without moving the clock, so the store
        // and screens are updated before the next line.
        idle(0);
    }

    private static View rowOf(ViewGroup list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without this label view return null and are skipped; contentEquals compares
            // the CharSequence without converting it.
            TextView name = list.getChildAt(i).findViewById(R.id.jgiijrgi);
            if (name != null && label.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        // The label in the message shows which row was missing, rather than failing later with a
        // NullPointerException.
        throw new AssertionError("no row for " + label);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; with 0 it
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
