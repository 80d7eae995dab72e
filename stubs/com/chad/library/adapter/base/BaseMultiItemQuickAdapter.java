// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves:
// a RecyclerView adapter over the caller's own list of typed items (MultiItemEntity), one row layout per type,
// where an expandable item (IExpandable) shows its sub-items in the list below it while it is expanded.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends RecyclerView.Adapter<K> {

    /** The caller's list itself: expanding and collapsing insert and remove rows in it. */
    private final List<T> data;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, data.get(position));
    }

    /**
     * Shows the sub-items of the expandable item at position below it (with the sub-items of those that are
     * expanded themselves) and marks it expanded. Returns the number of rows inserted.
     */
    public int expand(int position) {
        IExpandable<?> item = expandableAt(position);
        if (item == null) {
            return 0;
        }
        List<?> subItems = item.getSubItems();
        int count = 0;
        if (subItems != null && !subItems.isEmpty()
                && !(position + 1 < data.size() && data.get(position + 1) == subItems.get(0))) {
            List<T> shown = new ArrayList<>();
            addShown(subItems, shown);
            data.addAll(position + 1, shown);
            count = shown.size();
            notifyItemRangeInserted(position + 1, count);
        }
        item.setExpanded(true);
        notifyItemChanged(position);
        return count;
    }

    /**
     * Removes the rows below the expandable item at position that belong to it, at any depth, and marks it
     * collapsed; the sub-items keep their own expanded state for the next expand. Returns the rows removed.
     */
    public int collapse(int position) {
        IExpandable<?> item = expandableAt(position);
        if (item == null) {
            return 0;
        }
        Set<Object> descendants = Collections.newSetFromMap(new IdentityHashMap<>());
        addDescendants(item, descendants);
        int count = 0;
        while (position + 1 < data.size() && descendants.contains(data.get(position + 1))) {
            data.remove(position + 1);
            count++;
        }
        item.setExpanded(false);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /** Expands every expandable item at every level, so that all rows are shown. */
    public void expandAll() {
        // The loop reaches the sub-items that each expand inserts, and expands them in turn.
        for (int i = 0; i < data.size(); i++) {
            expand(i);
        }
    }

    private IExpandable<?> expandableAt(int position) {
        if (position < 0 || position >= data.size() || !(data.get(position) instanceof IExpandable)) {
            return null;
        }
        return (IExpandable<?>) data.get(position);
    }

    @SuppressWarnings("unchecked")
    private void addShown(List<?> items, List<T> shown) {
        for (Object item : items) {
            shown.add((T) item);
            if (item instanceof IExpandable && ((IExpandable<?>) item).isExpanded()
                    && ((IExpandable<?>) item).getSubItems() != null) {
                addShown(((IExpandable<?>) item).getSubItems(), shown);
            }
        }
    }

    private static void addDescendants(IExpandable<?> item, Set<Object> descendants) {
        if (item.getSubItems() == null) {
            return;
        }
        for (Object subItem : item.getSubItems()) {
            descendants.add(subItem);
            if (subItem instanceof IExpandable) {
                addDescendants((IExpandable<?>) subItem, descendants);
            }
        }
    }
}
