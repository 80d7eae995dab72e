/*
 * Lists CleanWxItemInfo files, each with its name, day string, formatted size and a check box. The
 * adapter works on the caller's list in place, so removeItems, selectAll and row taps change
 * objects the caller also holds, and getItems returns that same list. Row taps call the
 * SelectionListener with the full list, while selectAll only redraws.
 */
package com.module.qnli.tool.wechat.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.bean.CleanWxItemInfo;

import java.util.ArrayList;
import java.util.List;

import preview.PreviewHolder;

public class WechatCleanAudAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CleanWxItemInfo> items;
    public Activity activity;
    public WechatCleanAudAdapter.SelectionListener listener;
    public interface SelectionListener {
        void onSelectionChanged(List<CleanWxItemInfo> items, int position);
    }

    public WechatCleanAudAdapter(Activity activity,
                                 ArrayList<CleanWxItemInfo> items) {
        this.activity = activity;
        this.items = items;
    }
    /**
     * removeAll drops every element equal to any in removedItems, duplicates included; the
     * remaining count is then logged and all rows are redrawn.
     */
    public void removeItems(List<CleanWxItemInfo> removedItems) {
        items.removeAll(removedItems);
        Log.e("gfd", "删除后：" + items.size());
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sets every flag, then redraws once; the SelectionListener is not called here.
     */
    public void selectAll(boolean isSelectAll) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setIsSelect(isSelectAll);
        }
        notifyDataSetChanged();
    }

    public ArrayList<CleanWxItemInfo> getItems() {
        return items;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final int pos = i;
        // onCreateViewHolder only creates ItemViewHolder, so this check always passes.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
            final CleanWxItemInfo info = items.get(pos);
            itemHolder.nameView.setText(info.getFile().getName());
            itemHolder.dayView.setText(info.getStringDay());
            itemHolder.sizeView.setText(PreviewHolder.formatSize(info.getFileSize()));
            itemHolder.selectView.setBackgroundResource(
                    info.getIsSelect() ? R.drawable.icon_checked : R.drawable.icon_unchecked);

            // pos is fixed at bind time; removeItems calls notifyDataSetChanged, so rows are
            // rebound with fresh positions.
            itemHolder.selectView.setOnClickListener(
                    view -> onSelectClicked(info, viewHolder, pos, view));
        }
    }

    /**
     * Flips the flag and redraws only this row's box, then passes the whole list and the tapped
     * position to the listener.
     */
    private void onSelectClicked(CleanWxItemInfo info, RecyclerView.ViewHolder viewHolder, int pos,
                                 View view) {
        info.setIsSelect(!info.getIsSelect());
        ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
        itemHolder.selectView.setBackgroundResource(
                info.getIsSelect() ? R.drawable.icon_checked : R.drawable.icon_unchecked);
        if (listener != null) {
            listener.onSelectionChanged(items, pos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the parent's context; the activity field is not used here.
        View v = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_wechat_clean_aud, parent, false);

        return new ItemViewHolder(v);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView selectView;
        public TextView nameView;
        public TextView dayView;
        public TextView sizeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.tv_select);
            nameView = itemView.findViewById(R.id.tv_file_name);
            sizeView = itemView.findViewById(R.id.tv_file_size);
            dayView = itemView.findViewById(R.id.tv_file_time);
        }

    }

}
