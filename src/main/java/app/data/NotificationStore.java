package app.data;

import com.module.qnli.tool.notify.bean.NotificationInfo;

import java.util.ArrayList;

/**
 * The store of the notifications the listener service captured, kept grouped by app: a new one
 * goes first in its app's group, and an app not yet listed starts a group at the top.
 */
public class NotificationStore {
    private static final NotificationStore INSTANCE = new NotificationStore();

    private final ArrayList<NotificationInfo> notifications = new ArrayList<>();

    public static NotificationStore getInstance() {
        return INSTANCE;
    }

    /**
     * A copy of the captured notifications, in list order.
     */
    public synchronized ArrayList<NotificationInfo> getNotifications() {
        return new ArrayList<>(notifications);
    }

    public synchronized void addNotification(NotificationInfo info) {
        int index = 0;
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).pkg.equals(info.pkg)) {
                index = i;
                break;
            }
        }
        notifications.add(index, info);
    }

    public synchronized void clearNotifications() {
        notifications.clear();
    }
}
