/*
 * Shows one ImageView per FirstJunkInfo, filled with that entry's garbage icon. setData replaces
 * the whole list and redraws every row at once.
 */
package com.module.qnli.cool.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.home.bean.FirstJunkInfo;

import java.util.ArrayList;

/**
 * A row of the running apps' icons.
 */
public class ProcessIconAdapter extends RecyclerView.Adapter<ProcessIconAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private ArrayList<FirstJunkInfo> data = new ArrayList<>();

    public void setData(ArrayList<FirstJunkInfo> data) {
        // Stores the caller's list itself, not a copy. Later edits to that list reach the screen
        // only after another notifyDataSetChanged.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs cool_process_icon's root to be an ImageView. Inflating with attach false
        // leaves adding the row to RecyclerView.
        return new ViewHolder((ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cool_process_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.icon.setImageDrawable(data.get(position).getGarbageIcon());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public ViewHolder(@NonNull ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
