package com.jess.arms.widget.xrecyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds a row's child views by id once and keeps them.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row's own view.
     */
    public View convertView;
    public final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    /**
     * The row's child view with this id, or null.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
