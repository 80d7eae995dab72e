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
import com.module.qnli.R;
import com.module.qnli.tool.wechat.bean.FileChildEntity;

import app.request.ImageOptions;

import java.io.File;
import java.util.List;

/**
 * This adapter shows image files in a grid. Selection lives in each FileChildEntity's isSelect
 * flag, so it survives view recycling.
 */
public class WXImgAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FileChildEntity> entities;

    public WXImgAdapter(Context context,
                        List<FileChildEntity> usersBeans) {
        this.context = context;
        // The list is kept by reference and not copied. Changes the caller makes show up on the
        // next bind.
        this.entities = usersBeans;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so an entity's id changes whenever items before it are inserted
        // or removed.
        return i;
    }

    public SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onItemClick(int position);
        void onItemSelected(int position, boolean isSelect);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ImgViewHolder myHolder = (ImgViewHolder) viewHolder;
        // The position is captured at bind time. Listeners receive that value, which goes stale if
        // the list shifts without a rebind.
        final int pos = i;
        final FileChildEntity entity = entities.get(i);
        // The placeholder colour is shown until Glide has loaded the file.
        ImageOptions options = new ImageOptions()
                .placeholder(R.color.color_image_placeholder)
                .build();
        Glide.with(context)
                .load(new File(entity.path))
                .apply(options)
                .into(ImgViewHolder.getThumbView(myHolder));

        // Both branches set both views because a recycled holder may still show another item's
        // selection.
        if (entity.isSelect) {
            ImgViewHolder.getSelectBg(myHolder).setBackgroundResource(R.mipmap.icon_item_selected);
            ImgViewHolder.getCheckIcon(myHolder).setVisibility(View.VISIBLE);
        } else {
            ImgViewHolder.getSelectBg(myHolder).setBackgroundResource(R.mipmap.icon_item_unselected);
            ImgViewHolder.getCheckIcon(myHolder).setVisibility(View.GONE);
        }
        // A tap on the content area toggles selection. A tap on the thumbnail only reports
        // onItemClick and leaves selection unchanged.
        ImgViewHolder.getContentLayout(myHolder).setOnClickListener(
                view -> onItemClicked(entity, myHolder, pos, view));
        ImgViewHolder.getThumbView(myHolder).setOnClickListener(
                view -> onSelectClicked(pos, view));
    }

    /**
     * The row's views are updated directly rather than through a notify call, so the row is not
     * rebound.
     */
    private void onItemClicked(FileChildEntity entity,
                               ImgViewHolder holder, int position, View view) {
        if (entity.isSelect) {
            entity.isSelect = false;
        } else {
            entity.isSelect = true;
        }
        if (entity.isSelect) {
            ImgViewHolder.getSelectBg(holder).setBackgroundResource(R.mipmap.icon_item_selected);
            ImgViewHolder.getCheckIcon(holder).setVisibility(View.VISIBLE);
        } else {
            ImgViewHolder.getSelectBg(holder).setBackgroundResource(R.mipmap.icon_item_unselected);
            ImgViewHolder.getCheckIcon(holder).setVisibility(View.GONE);
        }
        // Without a listener, the selection still flips; only the report is skipped.
        if (listener != null) {
            listener.onItemSelected(position, entity.isSelect);
        }
    }

    private void onSelectClicked(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_wx_img, viewGroup, false);
        return new ImgViewHolder(view);
    }

    /**
     * Views are looked up once per holder. The static getters just return these fields.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImgViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.iv_thumb);
            selectBg = (ImageView) itemView.findViewById(R.id.iv_select_bg);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_select);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_img_check);
        }

        public ImageView thumbView;
        public ImageView selectBg;

        public ImageView checkIcon;
        public LinearLayout contentLayout;

        public static ImageView getSelectBg(ImgViewHolder holder) {
            return holder.selectBg;
        }

        public static ImageView getCheckIcon(ImgViewHolder holder) {
            return holder.checkIcon;
        }

        public static LinearLayout getContentLayout(ImgViewHolder holder) {
            return holder.contentLayout;
        }

        public static ImageView getThumbView(ImgViewHolder holder) {
            return holder.thumbView;
        }
    }
}
