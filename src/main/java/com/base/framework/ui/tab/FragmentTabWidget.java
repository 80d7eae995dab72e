/*
 * A horizontal strip of AppTabView children that share the width equally and keep one tab marked
 * as selected. A click goes through onTabClicked, then setCurrentTab, which swaps the selected
 * look, and then the listener. setCurrentTab finds tabs by child position, so each tab's index
 * must equal its position among the children.
 */
package com.base.framework.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import model.TabItem;

import java.util.List;

public class FragmentTabWidget extends LinearLayout {
    /**
     * Copied into each tab when it is added, so changing it later does not resize existing tabs.
     */
    public float textSize = 11;
    public float iconSize = 24;
    /**
     * -1 means no tab has been selected yet.
     */
    public int currentIndex = -1;
    public FragmentTabWidget.TabSelectedListener selectedListener;

    public FragmentTabWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface TabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Clicking the tab that is already selected does nothing, so the listener only fires on a real
     * change.
     */
    private void onTabClicked(View v) {
        int index = ((AppTabView) v).getIndex();
        if (index == currentIndex) return;
        setCurrentTab(index);
        if (selectedListener != null) {
            selectedListener.onTabSelected(index);
        }
    }

    public void addTab(int index, TabItem item) {
        final AppTabView tabView = new AppTabView(getContext(), item, index);
        tabView.setTextSize(textSize);
        tabView.setFocusable(true);
        tabView.setOnClickListener(view -> onTabClicked(view));
        // Width 0 with weight 1 gives each tab an equal share; with four tabs, each takes a
        // quarter of the width.
        addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void addTabs(List<TabItem> items) {
        int count = items.size();
        for (int index = 0; index < count; index++) {
            addTab(index, items.get(index));
        }
    }

    /**
     * This method does not call the listener. When nothing is selected yet, child 0 is deselected.
     * With no children, it returns before storing the index, so calling setCurrentTab(2) on an
     * empty strip leaves currentIndex at -1.
     */
    public void setCurrentTab(int index) {
        if (index == currentIndex) return;

        final AppTabView oldIndicator = (AppTabView) getChildAt(currentIndex < 0 ? 0 : currentIndex);
        if (oldIndicator == null) return;
        oldIndicator.setSelectedStatus(false);

        final AppTabView curIndicator = (AppTabView) getChildAt(index);
        if (curIndicator != null) {
            curIndicator.setSelectedStatus(true);
        }

        currentIndex = index;
    }

    public void setOnTabSelectedListener(FragmentTabWidget.TabSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
