package com.module.qnli.newclean.bean;

/**
 * 清理完成事件
 */
public class CleanEvent {
    private boolean cleanAminOver;

    public boolean isCleanAminOver() {
        return cleanAminOver;
    }

    public void setCleanAminOver(boolean cleanAminOver) {
        this.cleanAminOver = cleanAminOver;
    }
}
