/*
 * Shows a list of app icons: setItems replaces the whole backing list and refreshes, and each row
 * puts the drawable returned by getGarbageIcon into one ImageView.
 */
package com.module.qnli.viruskill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.home.bean.FirstJunkInfo;

import java.util.ArrayList;

public class VirusScanIconItemAdapter extends RecyclerView. Adapter<VirusScanIconItemAdapter.MineViewHolder> {

    public ArrayList<FirstJunkInfo> items = new ArrayList<>();

    @NonNull
    @Override
    public MineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=
                LayoutInflater.from(parent.getContext()).inflate(R.layout.rifggj,parent,false);

        return new MineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineViewHolder holder, int position) {
        holder.bindIcon(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's reference, so
     * later changes to the argument only show after another setItems call. A full refresh follows
     * because every position may have changed.
     */
    public void setItems(ArrayList<FirstJunkInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class MineViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public MineViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.fjjgfgj);
        }

        //绑定应用图标方法
        public void  bindIcon(FirstJunkInfo bean){
            icon.setImageDrawable(bean.getGarbageIcon());
        }

    }
}
