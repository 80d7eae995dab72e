/*
 * Shows FileEntity images in a grid of square cells, each with a mark reflecting the entity's
 * isSelect flag. Tapping an image opens PreviewImageActivity at that position, handing over the
 * list through the static PreviewHolder.files and request code 209. Tapping the container flips
 * isSelect, redraws only that row's mark and reports the whole list and position to
 * OnSelectionChangedListener. removeFiles, replaceFiles and selectAll change the shared list in
 * place and then refresh every row.
 */
package com.module.qnli.tool.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fowell.nopro.R;
import com.module.qnli.tool.img.PreviewImageActivity;
import com.module.qnli.tool.wechat.bean.FileEntity;

import java.util.List;

import preview.PreviewHolder;
import app.time.DisplayUtils;

/**
 * @packages com.module.qnli.tool.adapter
 */
public class ImageShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list object; after openPreview, PreviewHolder.files points to the same object,
     * so changes made here are seen there too.
     */
    public List<FileEntity> files;
    public Activity activity;
    public OnSelectionChangedListener listener;

    public ImageShowAdapter(Activity context, List<FileEntity> files, List<Integer> selectPositions) {
        this.activity = context;
        this.files = files;
    }

    public void removeFiles(List<FileEntity> removed) {
        files.removeAll(removed);

        Log.e("gfd", "删除后：" + files.size());
        notifyDataSetChanged();
    }

    /**
     * fileEntities must be a different list object from files, since clearing first would empty it
     * too and leave no rows.
     */
    public void replaceFiles(List<FileEntity> fileEntities) {
        files.clear();
        files.addAll(fileEntities);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Sets the flag on every entry first, then refreshes once rather than once per item.
     */
    public void selectAll(boolean isSelect) {
        for (int i = 0; i < files.size(); i++) {
            files.get(i).setIsSelect(isSelect);
        }
        notifyDataSetChanged();
    }

    public List<FileEntity> getFiles() {
        return files;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            String path = files.get(position).getPath();
            Glide.with(activity).load(path).into(((ImageViewHolder) holder).imageView);

            // Square cells, three per row
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ImageViewHolder) holder).imageView.getLayoutParams();
            // Cell side is the screen width minus a 48 dp margin, split three ways with integer
            // division; for a 1080 px width with dpToPx(48) giving 144, each cell is (1080 - 144)
            // / 3 = 312 px.
            layoutParams.width = layoutParams.height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(48)) / 3;
            ((ImageViewHolder) holder).imageView.setLayoutParams(layoutParams);
            ((ImageViewHolder) holder).imageView.setOnClickListener(v -> openPreview(position, v));
            ((ImageViewHolder) holder).selectMark.setBackgroundResource(files.get(position).getIsSelect() ? R.drawable.ji : R.drawable.fj);
            ((ImageViewHolder) holder).container.setOnClickListener(v -> toggleSelection(position, holder, v));
        }
    }

    /**
     * The list is passed through a static field rather than the Intent, so the preview screen gets
     * this same list object, and only the start position goes in the extras.
     */
    private void openPreview(int position, View view) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra("preview_image_position", position);
        PreviewHolder.files = files;
        // The result arrives in the host activity's onActivityResult under request code 209.
        activity.startActivityForResult(intent, 209);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rjjgjrg, parent, false);
        return new ImageShowAdapter.ImageViewHolder(view);
    }

    /**
     * Only this holder's mark is redrawn, without notifyDataSetChanged, so other rows keep their
     * state; the listener gets the full list, selected and unselected entries alike.
     */
    private void toggleSelection(int position, @NonNull RecyclerView.ViewHolder holder, View view) {
        files.get(position).setIsSelect(!files.get(position).getIsSelect());
        ((ImageViewHolder) holder).selectMark.setBackgroundResource(files.get(position).getIsSelect() ? R.drawable.ji : R.drawable.fj);
        if (listener != null) {
            listener.onSelectionChanged(files, position);
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }


    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<FileEntity> selectedFiles, int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView selectMark;
        public RelativeLayout container;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.jrrrrig);
            selectMark = itemView.findViewById(R.id.rjfrir);
            container = itemView.findViewById(R.id.gigg);
        }
    }


}
