/*
 * Binds a list of FileEntity images to RecyclerView rows, loading each path with Glide. Each row
 * shows its select container when the entity is marked selected, and shows an indicator only on
 * the row at selectedPosition. Image taps are passed to OnItemClickListener as the row position.
 * The list is kept by reference, so removeFiles changes the caller's list as well.
 */
package com.module.qnli.tool.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.bean.FileEntity;

import java.util.List;

/**
 * @packages com.module.qnli.tool.adapter
 */
public class ImagePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row that shows the indicator; a value outside 0 to size minus one shows it on no row.
     */
    public int selectedPosition;
    public List<FileEntity> files;
    public Activity activity;
    public OnItemClickListener onItemClickListener;

    public ImagePreviewAdapter(Activity context, List<FileEntity> files, int selectedPosition) {
        this.activity = context;
        this.files = files;
        this.selectedPosition = selectedPosition;
    }

    /**
     * removeAll drops every element equal to any in removed, then a full refresh rebinds rows
     * whose positions shifted.
     */
    public void removeFiles(List<FileEntity> removed) {
        files.removeAll(removed);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * A full refresh rebinds every row, so the old indicator is hidden and the new one shown.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public List<FileEntity> getFiles() {
        return files;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            // The click lambda captures the position at bind time; this stays correct because each
            // list change here calls notifyDataSetChanged, which rebinds all rows.
            String path = files.get(position).getPath();
            Glide.with(activity).load(path).into(((ImageViewHolder) holder).imageView);

            ((ImageViewHolder) holder).container.setVisibility(files.get(position).getIsSelect() ? View.VISIBLE : View.GONE);
            ((ImageViewHolder) holder).indicatorView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            ((ImageViewHolder) holder).imageView.setOnClickListener(v -> handleItemClick(position, v));
        }
    }

    private void handleItemClick(int position, View view) {
        // With no listener set, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ji, parent, false);
        return new ImagePreviewAdapter.ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView indicatorView;
        public RelativeLayout container;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.jrrrrig);
            indicatorView = itemView.findViewById(R.id.fifij);
            container = itemView.findViewById(R.id.gigg);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
