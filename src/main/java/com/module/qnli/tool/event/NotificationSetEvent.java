package com.module.qnli.tool.event;

/**
 * Posted by the notification settings when notification cleaning is switched on or off.
 */
public class NotificationSetEvent {
    private final boolean enable;

    public NotificationSetEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
