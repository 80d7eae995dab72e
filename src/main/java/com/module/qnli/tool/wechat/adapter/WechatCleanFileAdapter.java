/*
 * Binds a grouped list in which CleanWxGroupInfo headers and CleanWxChildInfo file rows share one
 * RecyclerView. ItemViewProvider picks the layout per item, createHolder wraps every row in a
 * CommonViewHolder, and bindHolder branches on the item's class. Headers show title, arrow,
 * checked state and selected size, while rows show icon, name, day, size and checked state. Check
 * taps call toggleSelect before the ItemClickListener, header taps call toggleExpand, and row taps
 * hand the file to SpanUtils.show.
 */
package com.module.qnli.tool.wechat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.widget.xrecyclerview.CommonRecyclerAdapter;
import com.jess.arms.widget.xrecyclerview.CommonViewHolder;
import com.jess.arms.widget.xrecyclerview.GroupRecyclerAdapter;
import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.bean.CleanWxChildInfo;
import com.module.qnli.tool.wechat.bean.CleanWxGroupInfo;

import app.common.SpanUtils;

import group.GroupInfo;

import preview.PreviewHolder;

public class WechatCleanFileAdapter extends GroupRecyclerAdapter {
    public ItemClickListener listener;

    public WechatCleanFileAdapter(Context context) {
        // The provider decides view types and layouts for the parent adapter, so it must agree
        // with the instanceof checks in bindHolder.
        super(context, new ItemViewProvider());
    }

    @Override
    public RecyclerView.ViewHolder createHolder(int viewType, View itemView) {
        // Both view types use the same generic holder; bindHolder finds views by id.
        return new CommonViewHolder(itemView);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, GroupInfo groupInfo, int position) {
        CommonViewHolder commonHolder = (CommonViewHolder) holder;
        if (groupInfo instanceof CleanWxGroupInfo) {
            final CleanWxGroupInfo info = (CleanWxGroupInfo) groupInfo;

            TextView fileTypeName = (TextView) commonHolder.getView(R.id.tv_group_title);
            ImageView expandIcon = (ImageView) commonHolder.getView(R.id.iv_expand);
            TextView isSelectAll = (TextView) commonHolder.getView(R.id.tv_group_select);
            TextView fileAllSize = (TextView) commonHolder.getView(R.id.tv_group_size);
            fileTypeName.setText(info.title);
            expandIcon.setImageResource(info.isExpanded ?
                    R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
            isSelectAll.setBackgroundResource(
                    info.selected == 1 ? R.drawable.icon_checked : R.drawable.icon_unchecked);
            // The header shows selectedSize, not a total of all its files.
            fileAllSize.setText(PreviewHolder.formatSize(info.selectedSize));

            // A tap anywhere on the header row calls toggleExpand with the group and its adapter
            // position.
            commonHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the adapter position at bind time.
                    toggleExpand(info, position);
                }
            });

            isSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggleSelect runs before the listener, so the listener sees the group after toggleSelect
                    // has acted on it.
                    toggleSelect(info);
                    if (listener != null) {
                        listener.onItemClick(info);
                    }
                }
            });
        } else if (groupInfo instanceof CleanWxChildInfo) {
            // info.file must be non-null, as its name is read for both the icon and the label.
            final CleanWxChildInfo info = (CleanWxChildInfo) groupInfo;
             TextView fileName = (TextView) commonHolder.getView(R.id.tv_file_name);
             ImageView iconView = (ImageView) commonHolder.getView(R.id.iv_file_icon);
             TextView fileTime = (TextView) commonHolder.getView(R.id.tv_file_time);
             TextView isSelect = (TextView) commonHolder.getView(R.id.tv_select);
             TextView fileSize = (TextView) commonHolder.getView(R.id.tv_file_size);
            iconView.setImageResource(getFileIcon(info.file.getName()));
            fileName.setText(info.file.getName());
            fileTime.setText(info.stringDay);
            // Rows show totalSize, unlike headers, which show selectedSize.
            fileSize.setText(PreviewHolder.formatSize(info.totalSize));
            isSelect.setBackgroundResource(
                    info.selected == 1 ? R.drawable.icon_checked : R.drawable.icon_unchecked);
            isSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggleSelect runs first, then the listener receives the same child object.
                    toggleSelect(info);
                    if (listener != null) {
                        listener.onItemClick(groupInfo);
                    }
                }
            });
            commonHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // String.valueOf of a File gives its path string, which is passed to
                    // SpanUtils.show with the adapter's context.
                    SpanUtils.show(WechatCleanFileAdapter.this.context, String.valueOf(info.file));

                }
            });

        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(Object info);
    }


    /**
     * Matches substrings of the whole name in order, case-sensitively, and the first hit wins.
     * "a.xlsx" gets the xls icon and "deck.pptx" the ppt icon. "zipcodes.txt" gets the zip icon
     * because zip is tested before txt, and "REPORT.PDF" gets the default.
     */
    public int getFileIcon(String path) {
        int icon = R.mipmap.icon_file_default;
        if (path.contains("zip") || path.contains("rar")) {
            icon = R.mipmap.icon_file_zip;
        } else if (path.contains("txt")) {
            icon = R.mipmap.icon_file_txt;

        } else if (path.contains("xls")) {
            icon = R.mipmap.icon_file_xls;

        } else if (path.contains("pdf")) {
            icon = R.mipmap.icon_file_pdf;

        } else if (path.contains("docx")) {
        } else if (path.contains("ppt")) {
            icon = R.mipmap.icon_file_ppt;

        }
        return icon;
    }

    /**
     * The provider maps groups to view type 0 and everything else to 1. getLayoutId turns 0 into the
     * group layout and any other type into the child layout.
     */
    public static class ItemViewProvider implements CommonRecyclerAdapter.ViewHolderFactory<GroupInfo> {
        // 设置不同的Group和Item样式
        @Override
        public int getViewType(int groupPosition, GroupInfo group) {
            // Anything that is not a CleanWxGroupInfo, including null, gets type 1 and the child
            // layout.
            if (group instanceof CleanWxGroupInfo) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getLayoutId(int viewType) {
            if (viewType == 0) {
                return R.layout.item_wechat_file_group;
            }
            return R.layout.item_wechat_file_child;
        }

        @Override
        public int iiirrirj(int viewType, int groupPosition) {
            // Returns 0 for every view type and group position.
            return 0;
        }

        @Override
        public boolean frjijjrjr(int itemViewType) {
            // Returns false for every view type.
            return false;
        }

    }
}
