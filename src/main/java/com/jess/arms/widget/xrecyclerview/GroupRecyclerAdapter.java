/*
 * Keeps a tree of GroupInfo nodes in groups and a flat row list in items, made of the top-level
 * groups plus the children of every expanded node placed right after their parent. setData fills
 * both and calls flattenExpanded, and toggleExpand later splices rows in or out of items.
 * Selection is tri-state: setSelectedRecursively or setAllSelected push a value down the tree, and
 * updateSelectedState pulls it back up and sums sizes. The selection getters read groups, not
 * items.
 */
package com.jess.arms.widget.xrecyclerview;

import android.content.Context;

import group.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * selected 取值: 0 未选中, 1 选中, 2 部分选中
 */
public abstract class GroupRecyclerAdapter extends CommonRecyclerAdapter<GroupInfo> {

    /**
     * Top-level nodes from the last setData. It stays null until then, so selectAll,
     * getSelectedItems and getTotalSelectedSize need setData first.
     */
    public List<GroupInfo> groups;

    public GroupRecyclerAdapter(Context context, ViewHolderFactory<GroupInfo> viewHolderFactory) {
        super(context, viewHolderFactory);
    }

    /**
     * Writes the same value onto the node and every descendant, depth first. Sizes are not touched
     * here, so updateSelectedState must run afterwards.
     */
    public final void setSelectedRecursively(GroupInfo group, int selected) {
        group.selected = selected;
        if (group.hasChild()) {
            List<GroupInfo> childList = group.getChildList();
            for (int i = 0; i < childList.size(); i++) {
                setSelectedRecursively(childList.get(i), selected);
            }
        }
    }

    /**
     * 点击展开/关闭
     */
    public void toggleExpand(GroupInfo group, int position) {
        List<GroupInfo> childList = group.getChildList();
        // The group's rows: its children, each expanded child followed by its own rows.
        List<GroupInfo> rows = new ArrayList<>(childList);
        // The list grows while it is scanned, so inserted rows are visited too and their own
        // expanded children are spliced in after them. A collapsed child keeps its subtree out.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isExpanded && rows.get(i).hasChild()) {
                rows.addAll(i + 1, rows.get(i).getChildList());
            }
        }
        if (group.isExpanded) {
            group.isExpanded = false;
            // removeAll drops every matching row, nested ones included, so collapsing hides the
            // whole subtree. Each child keeps its own isExpanded for the next expand.
            this.items.removeAll(rows);
        } else {
            group.isExpanded = true;
            // Rows go directly after the group row, the same slots flattenExpanded uses.
            this.items.addAll(position + 1, rows);
        }
        notifyDataSetChanged();
    }

    public final void updateSelectedState(GroupInfo group) {
        if (group.hasChild()) {
            List<GroupInfo> childList = group.getChildList();
            // -1 means no child has been seen yet, so the first child's value is simply copied in.
            // Example: children 1 then 1 give 1, and 1 then 0 give 2. Once 2 is reached it stays
            // 2.
            int selected = -1;
            group.selectedSize = 0;
            group.totalSize = 0;
            for (int i = 0; i < childList.size(); i++) {
                GroupInfo childItem = childList.get(i);
                updateSelectedState(childItem);
                int newSelected = childItem.selected;
                if (newSelected == 2) {
                    selected = 2;
                }
                if (selected != 2) {
                    if ((selected == 0 && newSelected == 1)
                            || (selected == 1 && newSelected == 0)) {
                        selected = 2;
                    } else {
                        selected = newSelected;
                    }
                }
                group.selectedSize += childItem.selectedSize;
                group.totalSize += childItem.totalSize;
            }
            group.selected = selected;
        } else {
            // A leaf counts its whole totalSize when selected and nothing otherwise; the loop
            // above adds these up into each parent.
            if (group.selected == 1) {
                group.selectedSize = group.totalSize;
            } else {
                group.selectedSize = 0;
            }
        }
    }

    public final void setAllSelected(List<GroupInfo> list, boolean check) {
        for (int i = 0; i < list.size(); i++) {
            GroupInfo groupItem = list.get(i);
            groupItem.selected = check ? 1 : 0;
            if (groupItem.hasChild()) {
                setAllSelected(groupItem.getChildList(), check);
            }
        }
    }

    /**
     * 选中的总大小
     */
    public long getTotalSelectedSize() {
        // Sums totalSize over selected leaves only, so a partly selected group adds just its
        // chosen leaves. Example: leaves of 30 and 50 with only the first selected give 30.
        List<GroupInfo> selectedItems = collectSelectedLeaves(groups);
        long totalSize = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            totalSize += selectedItems.get(i).totalSize;
        }
        return totalSize;
    }

    /**
     * 选中的叶子项
     */
    public List<GroupInfo> getSelectedItems() {
        return collectSelectedLeaves(groups);
    }

    /**
     * 是否全选 所有
     */
    public void selectAll(boolean isAllSelected) {
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo rootGroupInfo = groups.get(i);
            rootGroupInfo.selected = isAllSelected ? 1 : 0;
            if (rootGroupInfo.hasChild()) {
                setAllSelected(rootGroupInfo.getChildList(), isAllSelected);
            }
            updateSelectedState(rootGroupInfo);
        }
        this.notifyDataSetChanged();
    }

    /**
     * A node with children is never returned itself, only descended into. A childless node counts
     * when selected is 1.
     */
    public final List<GroupInfo> collectSelectedLeaves(List<GroupInfo> list) {
        List<GroupInfo> selectedLeaves = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GroupInfo item = list.get(i);
            if (item.hasChild()) {
                selectedLeaves.addAll(collectSelectedLeaves(item.getChildList()));
            } else if (item.selected == 1) {
                selectedLeaves.add(item);
            }
        }
        return selectedLeaves;
    }

    public void toggleSelect(GroupInfo mGroupInfo) {
        setSelectedRecursively(mGroupInfo, mGroupInfo.selected == 1 ? 0 : 1);
        // Recomputes from the tree root so every ancestor of the toggled node gets its tri-state
        // and sums refreshed.
        updateSelectedState(mGroupInfo.rootGroupInfo);
        notifyDataSetChanged();
    }

    /*
      计算选中状态, 并把已展开分组的子项插入列表
     */
    public void flattenExpanded() {
        // items grows inside the loop, so inserted children are visited next and their expanded
        // children are inserted right after them, which yields depth-first order.
        for (int i = 0; i < this.items.size(); i++) {
            GroupInfo group = this.items.get(i);
            updateSelectedState(group);
            if (group == null) {
                continue;
            }
            if (group.hasChild()) {
                List<GroupInfo> childList = group.getChildList();
                if (group.isExpanded) {
                    this.items.addAll(i + 1, childList);
                }
            }
        }
    }

    /**
     * 设置数据源 并刷新
     */
    @Override
    public void setData(List<? extends GroupInfo> list) {
        if (list == null) {
            return;
        }
        this.groups = (List<GroupInfo>) list;
        this.items.clear();
        this.items.addAll(this.groups);
        flattenExpanded();
        notifyDataSetChanged();
    }
}
