/*
 * In grid mode each bind loads the file at entity.path into the thumbnail with Glide and draws the
 * select state. A tap on the select layout flips the entity's flag and redraws that row at once,
 * while a tap on the thumbnail only reports the position. In list mode getChildView builds a fresh
 * four-column grid over the group's own file list and forwards its callbacks to
 * OnImageActionListener, tagged with the group position, so grid and header share the same
 * FileChildEntity objects. The bridge observers let the list's notifyDataSetChanged redraw the
 * ExpandableListView that hosts it.
 */
package com.module.qnli.tool.wechat.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fowell.nopro.R;
import com.module.qnli.tool.wechat.bean.FileChildEntity;
import com.module.qnli.tool.wechat.bean.FileTitleEntity;

import app.request.ImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This adapter shows image files in a grid. Selection lives in each FileChildEntity's isSelect
 * flag, so it survives view recycling. Made with a Context alone it is the expandable list of the
 * image tabs instead: one header per FileTitleEntity and, as its only child, a grid of the
 * group's files (another WXImgAdapter).
 */
public class WXImgAdapter extends RecyclerView.Adapter implements ExpandableListAdapter {
    public Context context;
    /**
     * Null after the Context-only constructor, so getItemCount and onBindViewHolder need the
     * two-argument constructor.
     */
    public List<FileChildEntity> entities;

    public WXImgAdapter(Context context,
                        List<FileChildEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public WXImgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public long getItemId(int i) {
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

    /**
     * pos and entity are captured by the click lambdas at bind time, so after the list changes the
     * row reports its old position until it is bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ImgViewHolder myHolder = (ImgViewHolder) viewHolder;
        final int pos = i;
        final FileChildEntity entity = entities.get(i);
        ImageOptions options = new ImageOptions()
                .placeholder(R.color.color_image_placeholder)
                .build();
        Glide.with(context)
                .load(new File(entity.path))
                .apply(options)
                .into(ImgViewHolder.getThumbView(myHolder));

        // Both branches are needed because a recycled holder still shows the state of the item it
        // held before.
        if (entity.isSelect) {
            ImgViewHolder.getSelectBg(myHolder).setBackgroundResource(R.mipmap.icon_item_selected);
            ImgViewHolder.getCheckIcon(myHolder).setVisibility(View.VISIBLE);
        } else {
            ImgViewHolder.getSelectBg(myHolder).setBackgroundResource(R.mipmap.icon_item_unselected);
            ImgViewHolder.getCheckIcon(myHolder).setVisibility(View.GONE);
        }
        // Only the select layout changes selection; the thumbnail is a separate target that
        // reports a click for preview.
        ImgViewHolder.getContentLayout(myHolder).setOnClickListener(
                view -> toggleSelection(entity, myHolder, pos, view));
        ImgViewHolder.getThumbView(myHolder).setOnClickListener(
                view -> reportItemClick(pos, view));
    }

    /**
     * Flips the flag, redraws this holder directly without a notify call, then gives the listener
     * the new state, so the listener sees the flag already changed.
     */
    private void toggleSelection(FileChildEntity entity,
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
        if (listener != null) {
            listener.onItemSelected(position, entity.isSelect);
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    private void reportItemClick(int position, View view) {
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
     * Views are looked up once per holder; the static getters only return these fields.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImgViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            selectBg = itemView.findViewById(R.id.iv_select_bg);
            contentLayout = itemView.findViewById(R.id.ll_select);
            checkIcon = itemView.findViewById(R.id.iv_img_check);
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

    /**
     * List-mode data; setGroups keeps the caller's list itself, so group and file flags changed
     * here are seen by the caller.
     */
    public List<FileTitleEntity> groups = new ArrayList<>();
    public OnImageActionListener actionListener;
    /**
     * Replaced by each getChildView call.
     */
    public WXImgAdapter innerAdapter;
    /**
     * Holds the bridge made for each ExpandableListView observer, so unregisterDataSetObserver can
     * find and remove that same bridge object.
     */
    public Map<DataSetObserver, RecyclerView.AdapterDataObserver> observers = new HashMap<>();

    public interface OnImageActionListener {
        void onPreview(int groupPosition, int childPosition);

        void onGroupSelect(int groupPosition, int childPosition, boolean isSelected);

        void onChildSelect(int groupPosition, int childPosition, boolean isSelected);
    }

    public void setOnImageActionListener(OnImageActionListener listener) {
        this.actionListener = listener;
    }

    public List<FileTitleEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<FileTitleEntity> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Assigns a new empty list instead of clearing, so a list passed to setGroups earlier is left
     * unchanged.
     */
    public void clearGroups() {
        groups = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<FileTitleEntity> getData() {
        return getGroups();
    }

    public void setData(List<FileTitleEntity> groups) {
        setGroups(groups);
    }

    /**
     * The grid of the group shown last.
     */
    public WXImgAdapter getInnerAdapter() {
        return innerAdapter;
    }

    // notifyDataSetChanged of the list also reaches the ExpandableListView.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Only onChanged is forwarded. The ranged AdapterDataObserver callbacks are empty by
        // default, so notifyItemChanged and similar calls do not reach the ExpandableListView.
        RecyclerView.AdapterDataObserver bridge = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                observer.onChanged();
            }
        };
        observers.put(observer, bridge);
        registerAdapterDataObserver(bridge);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // An observer that was never registered maps to null and is ignored.
        RecyclerView.AdapterDataObserver bridge = observers.remove(observer);
        if (bridge != null) {
            unregisterAdapterDataObserver(bridge);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has one child, the whole grid, or none when it has no files, so an empty group
        // expands to nothing.
        return groups.get(groupPosition).lists.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because the only child is the group's full file list.
        return groups.get(groupPosition).lists;
    }

    /**
     * Ids are positions. ExpandableListAdapter's hasStableIds is met by RecyclerView.Adapter's
     * final hasStableIds, which is false unless setHasStableIds(true) is called.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_wx_file_title, parent, false);
        FileTitleEntity group = groups.get(groupPosition);
        ((TextView) view.findViewById(R.id.tv_title)).setText(group.title);
        ((TextView) view.findViewById(R.id.tv_size)).setText(group.lists.size() + "张");
        ((ImageView) view.findViewById(R.id.iv_arrow)).setImageResource(isExpanded ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
        ImageView check = view.findViewById(R.id.iv_check);
        check.setImageResource(group.isSelect ? R.mipmap.icon_item_selected : R.mipmap.icon_item_unselected);
        // The click listener is set again on each bind so that it captures this row's group and
        // groupPosition.
        check.setOnClickListener(v -> {
            // The group flag is flipped and copied to every file, overwriting picks made in the
            // grid; an empty group just flips its own flag.
            group.isSelect = !group.isSelect;
            for (FileChildEntity child : group.lists) {
                child.isSelect = group.isSelect;
            }
            // Through the bridge this redraws the ExpandableListView, whose getChildView then
            // builds a new grid from the updated flags.
            notifyDataSetChanged();
            if (actionListener != null) {
                // childPosition is always 0 here, as the toggle covers the whole group.
                actionListener.onGroupSelect(groupPosition, 0, group.isSelect);
            }
        });
        return view;
    }

    /**
     * Each call makes a new GridLayoutManager and inner adapter even when convertView is reused.
     * Selections in the grid change the group's FileChildEntity objects directly but leave
     * group.isSelect as it was.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_wx_file_grid, parent, false);
        RecyclerView grid = view.findViewById(R.id.rv_grid);
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        innerAdapter = new WXImgAdapter(context, groups.get(groupPosition).lists);
        innerAdapter.setListener(new SelectListener() {
            @Override
            public void onItemClick(int position) {
                if (actionListener != null) {
                    actionListener.onPreview(groupPosition, position);
                }
            }

            @Override
            public void onItemSelected(int position, boolean isSelect) {
                if (actionListener != null) {
                    actionListener.onChildSelect(groupPosition, position, isSelect);
                }
            }
        });
        grid.setAdapter(innerAdapter);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView treat the grid row as clickable.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return groups.isEmpty();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // The top bit marks a child, bits 32 to 62 hold the group id's low 31 bits, and the low 32
        // bits hold the child id. Group 2, child 0 gives 0x8000000200000000.
        return 0x8000000000000000L | ((groupId & 0x7FFFFFFF) << 32) | (childId & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        // Same layout with the top bit and the low 32 bits clear, so group 2 gives
        // 0x0000000200000000 and no group id equals a child id.
        return (groupId & 0x7FFFFFFF) << 32;
    }
}
