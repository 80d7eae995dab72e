/*
 * Holds one second-level row of an expandable list: a name, a total size in a long and an int
 * type, with ThirdLevelEntity children kept through ExpandableItem.
 */
package com.module.qnli.big.bean;

import androidx.annotation.Keep;

import entity.ExpandableItem;
import entity.ListItem;

/**
 * Files of one kind inside a group. The type 1-5 picks the row icon (see CleanBigFilePresenter).
 */
@Keep
public class SecondLevelEntity extends ExpandableItem<ThirdLevelEntity> implements ListItem {

    private String name;
    private long totalSize;
    private int type;

    /**
     * Every instance reports item type 2, whatever its name, size or type fields hold.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
