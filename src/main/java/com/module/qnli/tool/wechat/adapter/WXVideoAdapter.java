/*
 * Binds a grid of video files. Each row loads the file at entity.path into its thumbnail through
 * Glide, with a placeholder colour and the DEFAULT transform, and draws the select state from the
 * entity's isSelect flag. A tap on the select layout flips that flag and tells the SelectListener,
 * while a tap on the thumbnail only reports the position.
 */
package com.module.qnli.tool.wechat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.bean.FileChildEntity;

import image.ImageTransform;

import app.request.ImageOptions;

import java.io.File;
import java.util.List;

public class WXVideoAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Must be non-null; getItemCount and onBindViewHolder read it without a check.
     */
    public List<FileChildEntity> entities;
    public SelectListener listener;

    public WXVideoAdapter(Context context,
                          List<FileChildEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return entities.size();
    }

    public interface SelectListener {
        void onItemClick(int position);
        void onItemSelected(int position, boolean isSelect);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // pos is captured by both click lambdas, so a row keeps reporting the position it was
        // bound at until it is rebound.
        final int pos = i;
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        final FileChildEntity entity = entities.get(i);
        ImageOptions options = new ImageOptions()
                .placeholder(R.color.color_image_placeholder)
                .transform(ImageTransform.DEFAULT);
        Glide.with(context)
                .load(new File(entity.path))
                .apply(options)
                .into(VideoViewHolder.getThumbView(holder));
        // Both branches run on bind because recycled holders keep the previous item's icon and
        // visibility.
        if (entity.isSelect) {
            VideoViewHolder.getSelectBg(holder).setBackgroundResource(R.mipmap.icon_item_selected);
            VideoViewHolder.getCheckIcon(holder).setVisibility(View.VISIBLE);
        } else {
            VideoViewHolder.getSelectBg(holder).setBackgroundResource(R.mipmap.icon_item_unselected);
            VideoViewHolder.getCheckIcon(holder).setVisibility(View.GONE);
        }
        VideoViewHolder.getContentLayout(holder).setOnClickListener(
                view -> toggleSelection(entity, pos, view));
        VideoViewHolder.getThumbView(holder).setOnClickListener(
                view -> reportItemClick(pos, view));
    }

    /**
     * Only the flag changes here. selectBg and checkIcon show the new state after the row is bound
     * again, for example after the owner calls a notify method.
     */
    private void toggleSelection(FileChildEntity entity,  int position, View view) {
        entity.isSelect = !entity.isSelect;
        if (listener != null) {
            listener.onItemSelected(position, entity.isSelect);
        }
    }

    /**
     * Without a listener the thumbnail tap does nothing.
     */
    private void reportItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the adapter's context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wx_video, viewGroup, false);
        return new VideoViewHolder(view);
    }

    /**
     * Same views as the image grid holder except the check icon, which has its own id.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            selectBg = itemView.findViewById(R.id.iv_select_bg);
            contentLayout = itemView.findViewById(R.id.ll_select);
            checkIcon = itemView.findViewById(R.id.iv_video_check);
        }

        public ImageView thumbView;
        public ImageView selectBg;
        public ImageView checkIcon;
        public LinearLayout contentLayout;

        public static ImageView getSelectBg(VideoViewHolder holder) {
            return holder.selectBg;
        }

        public static ImageView getCheckIcon(VideoViewHolder holder) {
            return holder.checkIcon;
        }

        public static LinearLayout getContentLayout(VideoViewHolder holder) {
            return holder.contentLayout;
        }

        public static ImageView getThumbView(VideoViewHolder holder) {
            return holder.thumbView;
        }
    }
}
