/*
 * Holds one scanned file with its size, select flag, day text, age in days and type; the fields
 * are public and the getters only read them. CleanWxEasyInfo groups these by stringDay into rows
 * of four and sums fileSize.
 */
package com.module.qnli.tool.wechat.bean;

import java.io.File;

/**
 * One scanned chat-app file; stringDay is its day as yyyy-MM-dd, days its age in days.
 */
public class CleanWxItemInfo {
    public File file;
    /**
     * CleanWxEasyInfo adds this to totalSize in addItem and subtracts it in removeItems.
     */
    public long fileSize;
    public boolean isSelect;
    /**
     * addItem calls equals on this value to decide whether a new day starts, so it must not be
     * null there.
     */
    public String stringDay;
    public boolean canLoadPic;
    public int days;
    public int fileType;

    public File getFile() {
        return file;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getStringDay() {
        return stringDay;
    }

    public boolean isCanLoadPic() {
        return canLoadPic;
    }

    public int getDays() {
        return days;
    }

    public int getFileType() {
        return fileType;
    }
}
