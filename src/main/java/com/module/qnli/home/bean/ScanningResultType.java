/*
 * Each constant carries an explicit number from 1 to 5, so reordering the constants changes
 * ordinal() but not getType(). The title is the display label.
 */
package com.module.qnli.home.bean;

/**
 * 垃圾类别：标题和类型编号
 */
public enum ScanningResultType {
    CACHE_JUNK("缓存垃圾", 1),
    UNINSTALL_JUNK("卸载残留", 2),
    AD_JUNK("广告垃圾", 3),
    APK_JUNK("安装包", 4),
    MEMORY_JUNK("内存垃圾", 5);

    private final String title;
    private final int type;

    ScanningResultType(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
