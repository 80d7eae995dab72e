package com.module.qnli.tool.event;

/**
 * Posted by the notification listener when the store of captured notifications has changed.
 */
public class NotificationCleanEvent {
}
