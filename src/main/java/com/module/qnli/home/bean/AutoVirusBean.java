/*
 * Holds one automatic virus-scan schedule: an hour, a minute and an on/off flag. Hour and minute
 * are fixed at construction, and only the flag can change afterwards, through setSwitch.
 */
package com.module.qnli.home.bean;

import androidx.annotation.Keep;

/**
 * 自动查杀实体
 */
@Keep
public final class AutoVirusBean {
    /**
     * 小时
     */
    private int mHour;
    /**
     * 分钟
     */
    private int mMinute;
    /**
     * 是否开启
     */
    private boolean mSwitch;

    /**
     * Stores any int hour or minute as given, with no range check.
     */
    public AutoVirusBean(int hour, int minute, boolean enabled) {
        mHour = hour;
        mMinute = minute;
        mSwitch = enabled;
    }

    public final int getHour() {
        return mHour;
    }

    public final int getMinute() {
        return mMinute;
    }

    public final boolean getSwitch() {
        return mSwitch;
    }

    public final void setSwitch(boolean aSwitch) {
        mSwitch = aSwitch;
    }
}
