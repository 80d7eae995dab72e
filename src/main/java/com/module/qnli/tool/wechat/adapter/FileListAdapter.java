/*
 * Backs an ExpandableListView where each group is a FileTitleEntity header and, when the group has
 * files, one child view holding a four-column RecyclerView grid of them. Selection lives in the
 * entities' isSelect flags. The header check sets every file of its group, while the grid changes
 * single files, and both report through OnItemActionListener. A grid tap goes to onInfo for
 * fileType 1 and to onPreview for any other type. A new grid adapter is built on each child bind
 * from the current lists.
 */
package com.module.qnli.tool.wechat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The expandable list of the video tabs: one header per FileTitleEntity and, as its only child, a
 * grid of the group's files (WXVideoAdapter). Tapping a video opens its info, tapping an image
 * (a video's thumbnail) previews it.
 */
public class FileListAdapter extends BaseExpandableListAdapter {
    public Context context;
    /**
     * Starts empty so the counts work before setGroups; setGroups keeps the caller's list itself,
     * not a copy.
     */
    public List<FileTitleEntity> groups = new ArrayList<>();
    public OnItemActionListener listener;

    public interface OnItemActionListener {
        /**
         * position is the file index within the group; the header check reports 0 for it.
         */
        void onSelect(int groupPosition, int position, boolean select);

        void onInfo(int groupPosition, int position);

        void onPreview(int groupPosition, int position);
    }

    public FileListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public List<FileTitleEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<FileTitleEntity> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void clear() {
        // Swaps in a new empty list and leaves the old one unchanged for anyone still holding it.
        groups = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child row holding all its files, or none when it is empty, so
        // an empty group expands to nothing.
        return groups.get(groupPosition).lists.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole file list whatever childPosition is, which fits the single child per
        // group.
        return groups.get(groupPosition).lists;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids here are only positions, so they are reported as not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when given and inflates the title layout only otherwise.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_wx_file_title, parent, false);
        FileTitleEntity group = groups.get(groupPosition);
        ((TextView) view.findViewById(R.id.tv_title)).setText(group.title);
        ((TextView) view.findViewById(R.id.tv_size)).setText(group.lists.size() + "个");
        ((ImageView) view.findViewById(R.id.iv_arrow)).setImageResource(isExpanded ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
        ImageView check = view.findViewById(R.id.iv_check);
        check.setImageResource(group.isSelect ? R.mipmap.icon_item_selected : R.mipmap.icon_item_unselected);
        // The click listener is set again on every bind, so it captures the group and position
        // currently shown.
        check.setOnClickListener(v -> {
            // Flipping the header copies its flag onto every file: with 2 of 5 files chosen and
            // the header off, one tap makes all 5 chosen.
            group.isSelect = !group.isSelect;
            for (FileChildEntity child : group.lists) {
                child.isSelect = group.isSelect;
            }
            // A full redraw updates both the header and the grid child of this group.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelect(groupPosition, 0, group.isSelect);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_wx_file_grid, parent, false);
        RecyclerView grid = view.findViewById(R.id.rv_grid);
        // A fresh layout manager and adapter are made on every call, so the grid always shows the
        // current list of this group.
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        List<FileChildEntity> files = groups.get(groupPosition).lists;
        WXVideoAdapter adapter = new WXVideoAdapter(context, files);
        adapter.setListener(new WXVideoAdapter.SelectListener() {
            @Override
            public void onItemClick(int position) {
                if (listener == null) {
                    return;
                }
                // fileType 1 is a video and opens its info; any other type is previewed.
                if (files.get(position).fileType == 1) {
                    listener.onInfo(groupPosition, position);
                } else {
                    listener.onPreview(groupPosition, position);
                }
            }

            @Override
            public void onItemSelected(int position, boolean isSelect) {
                // WXVideoAdapter only flips the flag; the grid is redrawn here.
                adapter.notifyItemChanged(position);
                if (listener != null) {
                    listener.onSelect(groupPosition, position, isSelect);
                }
            }
        });
        grid.setAdapter(adapter);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView handle taps on the grid child row.
        return true;
    }
}
