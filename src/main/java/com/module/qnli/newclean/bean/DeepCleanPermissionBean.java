/*
 * Immutable row data for the deep-clean permission list: an icon resource id plus a title and a
 * body text, fixed in the constructor and only read afterwards.
 */
package com.module.qnli.newclean.bean;

/**
 * 深度清理权限列表的一行
 */
public class DeepCleanPermissionBean {
    private final int icon;
    private final CharSequence title;
    private final CharSequence content;

    public DeepCleanPermissionBean(int icon, CharSequence title, CharSequence content) {
        this.icon = icon;
        this.title = title;
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getContent() {
        return content;
    }
}
