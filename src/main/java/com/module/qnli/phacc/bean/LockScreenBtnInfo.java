package com.module.qnli.phacc.bean;

import androidx.annotation.Keep;

/**
 * State of one lock-screen function button: its position, whether it shows the normal state, and
 * the result text it shows. Stored as JSON under "lock_pos0" + position.
 */
@Keep
public class LockScreenBtnInfo {
    private int pos;
    private boolean normal;
    private String checkResult;

    public LockScreenBtnInfo(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }
}
