/*
 * Keeps its own list of app entries for a RecyclerView and marks every entry selected when setData
 * loads them. Tapping a row flips that entry's select flag and the row's check view together.
 * Callers read the flags through getData and drop handled entries with removeItems.
 */
package com.module.qnli.phacc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.home.bean.FirstJunkInfo;

import java.util.ArrayList;

/**
 * The apps the speed-up can stop, each with a check mark the user toggles.
 */
public class PhoneAccessBelowAdapter extends RecyclerView.Adapter<PhoneAccessBelowAdapter.ViewHolder> {
    private final ArrayList<FirstJunkInfo> data = new ArrayList<>();

    /** Shows the given apps, all selected at first. */
    public void setData(ArrayList<FirstJunkInfo> items) {
        // Clearing first makes setData replace the list rather than append to it; an entry passed
        // twice shows twice.
        data.clear();
        for (FirstJunkInfo item : items) {
            // This changes the caller's objects, so an entry the user unchecked earlier comes back
            // selected.
            item.setSelect(true);
            data.add(item);
        }
        notifyDataSetChanged();
    }

    public ArrayList<FirstJunkInfo> getData() {
        // Returns the live list, not a copy; a caller's changes show at the next redraw.
        return data;
    }

    public void removeItems(ArrayList<FirstJunkInfo> items) {
        // ArrayList.removeAll matches by equals, so every matching entry is removed, not only the
        // first.
        data.removeAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phacc_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FirstJunkInfo item = data.get(position);
        holder.icon.setImageDrawable(item.getGarbageIcon());
        holder.name.setText(item.getAppName());
        holder.check.setSelected(item.isSelect());
        // The lambda captures the item bound here, and rebinding a recycled row replaces it, so a
        // tap always flips the entry now shown; only the check view is updated and no notify call
        // is made.
        holder.itemView.setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            holder.check.setSelected(item.isSelect());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final View check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.phacc_app_icon);
            name = itemView.findViewById(R.id.phacc_app_name);
            check = itemView.findViewById(R.id.phacc_app_check);
        }
    }
}
