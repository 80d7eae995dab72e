/*
 * Holds a top-level group header. Item type 1 selects the header layout in the adapter, and total
 * is a stored value shown there, set by callers rather than summed from the SecondLevelEntity
 * children it expands to.
 */
package com.module.qnli.big.bean;

import androidx.annotation.Keep;

import entity.ExpandableItem;
import entity.ListItem;

@Keep
public class FirstLevelEntity extends ExpandableItem<SecondLevelEntity> implements ListItem {

    private String name;
    private long total;

    @Override
    public int getItemType() {
        return 1;
    }

    public int getLevel() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public long getTotal() {
        return total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(long total) {
        this.total = total;
    }

}
