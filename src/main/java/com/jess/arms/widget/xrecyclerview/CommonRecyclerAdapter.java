package com.jess.arms.widget.xrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over items of one type: rows come from one layout, or from a ViewHolderFactory that
 * gives each item a view type and each view type a layout. Subclasses create and bind the holders.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chooses view types and their layouts for adapters with more than one kind of row.
     */
    public interface ViewHolderFactory<T> {
        /**
         * View type of the item at position.
         */
        int getViewType(int position, T item);

        /**
         * Layout resource for viewType.
         */
        int getLayoutId(int viewType);

        int iiirrirj(int viewType, int groupPosition);

        boolean frjijjrjr(int itemViewType);
    }

    /**
     * The context the adapter was made with.
     */
    public Context context;
    public LayoutInflater inflater;
    public List<T> items = new ArrayList<>();
    public int layoutId;
    public ViewHolderFactory<T> viewHolderFactory;

    public CommonRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        if (data != null) {
            items.addAll(data);
        }
    }

    public CommonRecyclerAdapter(Context context, ViewHolderFactory<T> viewHolderFactory) {
        this(context, null, 0);
        this.viewHolderFactory = viewHolderFactory;
    }

    /**
     * Creates the holder for a row view of viewType.
     */
    public abstract RecyclerView.ViewHolder createHolder(int viewType, View view);

    /**
     * Binds item, at position, into holder.
     */
    public abstract void bindHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        if (viewHolderFactory != null) {
            return viewHolderFactory.getViewType(position, items.get(position));
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewHolderFactory != null ? viewHolderFactory.getLayoutId(viewType) : layoutId;
        return createHolder(viewType, inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the rows with list's items; null leaves no rows.
     */
    public void setData(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
