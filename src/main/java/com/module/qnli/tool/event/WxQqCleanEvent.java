package com.module.qnli.tool.event;

/**
 * Posted when a chat-app sub-screen closes: type 0 the files screen, 1 the voice screen, with the
 * size still listed there.
 */
public class WxQqCleanEvent {
    public int type;
    public long cleanSize;

    public WxQqCleanEvent(int type, long cleanSize) {
        this.type = type;
        this.cleanSize = cleanSize;
    }
}
