/*
 * A mutable file entry that starts checked; its values come only from its constructors and
 * setters.
 */
package com.module.qnli.home.bean;

import androidx.annotation.Keep;

/**
 * 二级垃圾：一个文件夹或文件，带路径、大小和文件个数
 */
@Keep
public class SecondJunkInfo {
    private String filecatalog;
    private String garbageName;
    private long garbageSize;
    private int filesCount;
    private boolean isChecked = true;

    /**
     * Leaves every string null and every number zero, with the file still checked.
     */
    public SecondJunkInfo() {
    }

    /**
     * Leaves garbageName null; a display name needs a separate call to setGarbageName.
     */
    public SecondJunkInfo(String filecatalog, long garbageSize, int filesCount) {
        this.filecatalog = filecatalog;
        this.garbageSize = garbageSize;
        this.filesCount = filesCount;
    }

    public String getFilecatalog() {
        return filecatalog;
    }

    public void setFilecatalog(String filecatalog) {
        this.filecatalog = filecatalog;
    }

    public String getGarbageName() {
        return garbageName;
    }

    public void setGarbageName(String garbageName) {
        this.garbageName = garbageName;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    /**
     * A plain field; changing it does not update the totalSize of any FirstJunkInfo that holds
     * this entry.
     */
    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
