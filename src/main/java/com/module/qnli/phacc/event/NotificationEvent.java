package com.module.qnli.phacc.event;

/**
 * Posted on the app event bus when a function has run ("speed", "cooling", "clean",
 * "notification"), so the resident notification can refresh its figures.
 */
public class NotificationEvent {
    private String type;
    private int appendValue;
    private int flag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAppendValue() {
        return appendValue;
    }

    public void setAppendValue(int appendValue) {
        this.appendValue = appendValue;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
