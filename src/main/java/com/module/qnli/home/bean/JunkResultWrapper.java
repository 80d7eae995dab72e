/*
 * Each constructor fills only one of junkGroup or firstJunkInfo and leaves the other null, so
 * readers must use the field that matches itemType. Nothing here checks that itemType agrees with
 * the constructor used.
 */
package com.module.qnli.home.bean;

/**
 * 结果列表的一行：1 为分组，2 为子项
 */
public class JunkResultWrapper {
    public int itemType;
    public ScanningResultType scanningResultType;
    public JunkGroup junkGroup;
    public FirstJunkInfo firstJunkInfo;

    public JunkResultWrapper(int itemType, ScanningResultType scanningResultType, JunkGroup junkGroup) {
        this.itemType = itemType;
        this.scanningResultType = scanningResultType;
        this.junkGroup = junkGroup;
    }

    public JunkResultWrapper(int itemType, ScanningResultType scanningResultType, FirstJunkInfo firstJunkInfo) {
        this.itemType = itemType;
        this.scanningResultType = scanningResultType;
        this.firstJunkInfo = firstJunkInfo;
    }
}
