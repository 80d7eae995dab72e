package app.notification;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.app.RemoteInput;

/**
 * Turns the settings held by a NotificationBuilder into a platform Notification.
 */
public class NotificationCompatBuilder {
    private final NotificationBuilder b;

    public NotificationCompatBuilder(NotificationBuilder builder) {
        this.b = builder;
    }

    public Notification build() {
        Notification n = b.notification;
        Notification.Builder nb = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(b.context, b.channelId)
                : new Notification.Builder(b.context);
        nb.setWhen(n.when)
                .setShowWhen(b.showWhen)
                .setSmallIcon(n.icon)
                .setContent(n.contentView)
                .setTicker(b.tickerText)
                .setContentTitle(b.contentTitle)
                .setContentText(b.contentText)
                .setContentInfo(b.contentInfo)
                .setSubText(b.subText)
                .setContentIntent(b.contentIntent)
                .setFullScreenIntent(b.fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(b.largeIcon)
                .setNumber(b.number)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel(b.autoCancel)
                .setDefaults(n.defaults)
                .setVibrate(n.vibrate)
                .setSound(n.sound, n.audioAttributes)
                .setPriority(b.priority)
                .setLocalOnly(b.localOnly)
                .setGroup(b.groupKey)
                .setGroupSummary(b.groupSummary)
                .setSortKey(b.sortKey)
                .setCategory(b.category)
                .setColor(b.color)
                .setVisibility(b.visibility);
        if (b.silent) {
            nb.setSound(null).setVibrate(null)
                    .setDefaults(n.defaults & ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
        }
        if (b.progress > 0) {
            nb.setProgress(100, b.progress, false);
        }
        for (Action action : b.actions) {
            Notification.Action.Builder ab = new Notification.Action.Builder(
                    Icon.createWithResource(b.context, action.icon), action.title, action.actionIntent);
            RemoteInput[] inputs = RemoteInputs.fromArray(action.remoteInputs);
            if (inputs != null) {
                for (RemoteInput input : inputs) {
                    ab.addRemoteInput(input);
                }
            }
            ab.addExtras(action.extras);
            nb.addAction(ab.build());
        }
        for (NotificationPerson person : b.people) {
            if (Build.VERSION.SDK_INT >= 28) {
                nb.addPerson(person.toAndroidPerson());
            } else {
                nb.addPerson(person.resolveKey());
            }
        }
        for (String key : b.peopleKeys) {
            nb.addPerson(key);
        }
        if (b.extras != null) {
            nb.addExtras(b.extras);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            nb.setRemoteInputHistory(b.remoteInputHistory);
            if (b.customContentView != null) {
                nb.setCustomContentView(b.customContentView);
            }
            if (b.customBigContentView != null) {
                nb.setCustomBigContentView(b.customBigContentView);
            }
            if (b.customHeadsUpContentView != null) {
                nb.setCustomHeadsUpContentView(b.customHeadsUpContentView);
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nb.setShortcutId(b.shortcutId);
            if (b.timeout > 0) {
                nb.setTimeoutAfter(b.timeout);
            }
        }
        Notification built = nb.build();
        // Flags set on the holder (e.g. FLAG_SHOW_LIGHTS by setDefaults) are kept.
        built.flags |= n.flags;
        return built;
    }
}
