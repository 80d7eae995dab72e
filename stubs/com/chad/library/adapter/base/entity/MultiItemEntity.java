// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves:
// an item of a BaseMultiItemQuickAdapter; its type picks the row layout. Written from the project's callers.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
