/*
 * Converts a NotificationBuilder into a platform Notification. build copies the builder's fields
 * and the legacy fields of its held Notification onto a Notification.Builder. It then adds
 * actions, people, extras and custom views, each gated by API level. The held Notification
 * supplies when, icon, content view, defaults, vibrate, sound and flags, and its flags are merged
 * into the result last.
 */
package app.notification;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.app.RemoteInput;

/**
 * Turns the settings held by a NotificationBuilder into a platform Notification.
 */
public class NotificationCompatBuilder {
    private final NotificationBuilder builder;

    public NotificationCompatBuilder(NotificationBuilder builder) {
        this.builder = builder;
    }

    public Notification build() {
        Notification notification = builder.notification;
        // Below API 26 there are no channels, so the channel id is dropped.
        Notification.Builder nb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(builder.context, builder.channelId)
                : new Notification.Builder(builder.context);
        // The full-screen intent's high-priority bit and the ongoing state are both read from the
        // held notification's flags, not from separate builder fields.
        nb.setWhen(notification.when)
                .setShowWhen(builder.showWhen)
                .setSmallIcon(notification.icon)
                .setContent(notification.contentView)
                .setTicker(builder.tickerText)
                .setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setContentInfo(builder.contentInfo)
                .setSubText(builder.subText)
                .setContentIntent(builder.contentIntent)
                .setFullScreenIntent(builder.fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(builder.largeIcon)
                .setNumber(builder.number)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel(builder.autoCancel)
                .setDefaults(notification.defaults)
                .setVibrate(notification.vibrate)
                .setSound(notification.sound, notification.audioAttributes)
                .setPriority(builder.priority)
                .setLocalOnly(builder.localOnly)
                .setGroup(builder.groupKey)
                .setGroupSummary(builder.groupSummary)
                .setSortKey(builder.sortKey)
                .setCategory(builder.category)
                .setColor(builder.color)
                .setVisibility(builder.visibility);
        // Silent runs after the chain, so it overrides it: sound and vibration are cleared and
        // their bits are stripped from the defaults.
        if (builder.silent) {
            nb.setSound(null).setVibrate(null)
                    .setDefaults(notification.defaults & ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
        }
        // Progress is out of a fixed maximum of 100 and is shown only above 0, so 0 hides the bar,
        // while 40 draws it at 40%.
        if (builder.progress > 0) {
            nb.setProgress(100, builder.progress, false);
        }
        for (Action action : builder.actions) {
            Notification.Action.Builder ab = new Notification.Action.Builder(
                    Icon.createWithResource(builder.context, action.icon), action.title, action.actionIntent);
            // When the conversion returns null, the action gets no inputs.
            RemoteInput[] inputs = RemoteInputs.fromArray(action.remoteInputs);
            if (inputs != null) {
                for (RemoteInput input : inputs) {
                    ab.addRemoteInput(input);
                }
            }
            ab.addExtras(action.extras);
            nb.addAction(ab.build());
        }
        for (NotificationPerson person : builder.people) {
            // API 28 and up take a Person object, and older levels take a key string resolved from
            // the person.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                nb.addPerson(person.toAndroidPerson());
            } else {
                nb.addPerson(person.resolveKey());
            }
        }
        // Plain keys are added after the person objects, on every API level.
        for (String key : builder.peopleKeys) {
            nb.addPerson(key);
        }
        if (builder.extras != null) {
            nb.addExtras(builder.extras);
        }
        // Remote input history and custom views exist from API 24. Null custom views are skipped,
        // so the standard layout stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nb.setRemoteInputHistory(builder.remoteInputHistory);
            if (builder.customContentView != null) {
                nb.setCustomContentView(builder.customContentView);
            }
            if (builder.customBigContentView != null) {
                nb.setCustomBigContentView(builder.customBigContentView);
            }
            if (builder.customHeadsUpContentView != null) {
                nb.setCustomHeadsUpContentView(builder.customHeadsUpContentView);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nb.setShortcutId(builder.shortcutId);
            // A timeout of 0 or less means the notification is never cancelled automatically.
            if (builder.timeout > 0) {
                nb.setTimeoutAfter(builder.timeout);
            }
        }
        Notification built = nb.build();
        // Flags set on the holder (e.g. FLAG_SHOW_LIGHTS by setDefaults) are kept.
        built.flags |= notification.flags;
        return built;
    }
}
