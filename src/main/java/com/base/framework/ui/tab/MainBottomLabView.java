/*
 * A tab strip that reads its tab text size and icon size from XML and builds one tab per TabItem
 * from a list. It keeps that list for name lookups and counts.
 */
package com.base.framework.ui.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.base.framework.R$styleable;
import com.fowell.nopro.R;

import model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class MainBottomLabView extends FragmentTabWidget {
    public List<TabItem> tabs = null;

    public MainBottomLabView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.attrsTwo);
        // These sizes must be read before setTabs, because addTab copies textSize into each tab;
        // missing attributes keep the parent's defaults.
        textSize = attributes.getFloat(R$styleable.indexOne, textSize);
        iconSize = attributes.getFloat(R$styleable.indexZero, iconSize);
        attributes.recycle();
    }

    /**
     * Returns the first tab whose name matches, compared with null-safe equality, or -1 when there
     * is no list or no match. The index matches the child position because the tabs are added in
     * list order.
     */
    public int indexOfTab(String name) {
        if (tabs != null) {
            int count = tabs.size();
            for (int index = 0; index < count; index++) {
                if (TextUtils.equals(tabs.get(index).getName(), name)) {
                    return index;
                }
            }
        }
        return -1;
    }

    public int getTabCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public void setTabs(List<TabItem> tabs) {
        this.tabs = tabs;
        refreshTabs();
    }

    /**
     * The tab views are built from a copy of the list; a null list adds nothing.
     */
    public final void refreshTabs() {
        if (tabs != null) {
            final List<TabItem> list = new ArrayList<>();
            for (TabItem item : tabs) {
                list.add(item);
            }
            addTabs(list);
        }
    }
}
