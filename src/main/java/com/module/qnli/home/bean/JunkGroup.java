/*
 * All fields are public and mutable. mSize is set directly, not summed from mChildren. A new group
 * starts checked, collapsed, not scanned and not partly checked.
 */
package com.module.qnli.home.bean;

import java.util.ArrayList;

/**
 * 一类垃圾：名称、类型、大小、子项和界面状态
 */
public class JunkGroup {
    public String mName;
    public int junkType;
    public long mSize;
    public ArrayList<FirstJunkInfo> mChildren = new ArrayList<>();
    public boolean isScanningOver;
    public boolean isChecked = true;
    public boolean isCheckPart;
    public boolean isExpand;

    public JunkGroup(String title, int type) {
        this.mName = title;
        this.junkType = type;
    }
}
