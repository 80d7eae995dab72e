/*
 * Keeps an expanded flag and a sub-row list created on first use, for an adapter that expands and
 * collapses rows.
 */
package entity;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row with sub-rows, shown below it while it is expanded.
 */
public abstract class ExpandableItem<T> implements IExpandable<T> {
    /**
     * Whether the row is expanded now, not whether it can be; rows start collapsed.
     */
    protected boolean mExpandable = false;
    /**
     * Null until the first addSubItem, so getSubItems returns null for a row never given sub-rows.
     */
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
