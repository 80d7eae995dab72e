/*
 * Carries a single flag telling receivers whether the clean animation has finished; it stays false
 * until setCleanAnimOver sets it.
 */
package com.module.qnli.newclean.bean;

/**
 * 清理完成事件
 */
public class CleanEvent {
    private boolean cleanAnimOver;

    public boolean isCleanAnimOver() {
        return cleanAnimOver;
    }

    public void setCleanAnimOver(boolean cleanAnimOver) {
        this.cleanAnimOver = cleanAnimOver;
    }
}
