/*
 * Builds one expanded group holding every app the junk loader returns, each marked selected, and
 * shows it through PowerAdapter, with a count text taken from the group's children. When the
 * button is tapped, the adapter's selected items go into the static childInfoList. Their count
 * goes out as the "processNum" extra, PhoneSuperSavingNowActivity starts, and this screen
 * finishes. The static list is the only path by which the chosen apps reach the next screen.
 */
package com.module.qnli.power;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.jess.arms.widget.xrecyclerview.CommonRecyclerAdapter;
import com.jess.arms.widget.xrecyclerview.CommonViewHolder;
import com.jess.arms.widget.xrecyclerview.GroupRecyclerAdapter;
import com.module.qnli.base.SimpleActivity;
import com.module.qnli.home.bean.FirstJunkInfo;
import com.module.qnli.power.bean.PowerChildInfo;
import com.module.qnli.power.bean.PowerGroupInfo;

import java.util.ArrayList;
import java.util.List;

import appicon.AppIconLoader;
import group.GroupInfo;
import junk.JunkInfoLoader;

/**
 * Power saving, app list: the installed apps under one group, all chosen at first; the user
 * unchecks those to keep, and the chosen ones go to PhoneSuperSavingNowActivity.
 */
public class PhoneSuperPowerDetailActivity extends SimpleActivity {

    /** The chosen apps; PhoneSuperSavingNowActivity reads it once and clears it. */
    public static List<GroupInfo> childInfoList;

    /**
     * Set in initData; startSaving reads it, so the button works only after initData has run.
     */
    public PowerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.power_detail;
    }

    @Override
    public void initData() {
        PowerGroupInfo group = new PowerGroupInfo();
        group.title = getString(R.string.power_group_title);
        group.desc = getString(R.string.power_group_desc);
        group.isExpanded = true;
        for (FirstJunkInfo app : JunkInfoLoader.getJunkInfos(this, Integer.MAX_VALUE)) {
            PowerChildInfo child = new PowerChildInfo();
            child.packageName = app.getAppPackageName();
            child.appName = app.getAppName();
            // 1 is the value bindHolder draws as selected; 2 draws as activated, and any other
            // value draws neither.
            child.selected = 1;
            group.addItemInfo(child);
        }
        List<GroupInfo> groups = new ArrayList<>();
        groups.add(group);

        RecyclerView recyclerView = findViewById(R.id.power_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PowerAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(groups);

        // hasChild guards the case where no app was added, so an empty result shows a count of 0.
        int count = group.hasChild() ? group.getChildList().size() : 0;
        ((TextView) findViewById(R.id.power_detail_count)).setText(getString(R.string.power_detail_count, count));
        findViewById(R.id.power_detail_back).setOnClickListener(v -> finish());
        findViewById(R.id.power_detail_button).setOnClickListener(this::startSaving);
    }

    private void startSaving(View view) {
        // The selection is taken at tap time, so it reflects every toggle made before the tap.
        childInfoList = adapter.getSelectedItems();
        Intent intent = new Intent(this, PhoneSuperSavingNowActivity.class);
        // The extra equals the size of the list stored just above, so the next screen has the
        // count without reading the list.
        intent.putExtra("processNum", childInfoList.size());
        startActivity(intent);
        finish();
    }

    /** Group row (type 0) and app rows (type 1), each with a check mark. */
    public static class PowerAdapter extends GroupRecyclerAdapter {

        /**
         * The factory gives PowerGroupInfo rows view type 0 and every other row type 1, then picks
         * the group or child layout from that type.
         */
        public PowerAdapter(Context context) {
            super(context, new CommonRecyclerAdapter.ViewHolderFactory<GroupInfo>() {
                @Override
                public int getViewType(int position, GroupInfo item) {
                    return item instanceof PowerGroupInfo ? 0 : 1;
                }

                @Override
                public int getLayoutId(int viewType) {
                    return viewType == 0 ? R.layout.power_group_item : R.layout.power_child_item;
                }

                @Override
                public int iiirrirj(int viewType, int groupPosition) {
                    return viewType;
                }

                @Override
                public boolean frjijjrjr(int itemViewType) {
                    // True only for type 0, the PowerGroupInfo row type.
                    return itemViewType == 0;
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder createHolder(int viewType, View view) {
            return new CommonViewHolder(view);
        }

        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, GroupInfo item, int position) {
            CommonViewHolder row = (CommonViewHolder) holder;
            View check = row.getView(R.id.power_item_check);
            // selected is set only for value 1 and activated only for 2; any other value clears
            // both states on the reused view.
            check.setSelected(item.selected == 1);
            check.setActivated(item.selected == 2);
            // The check on every row goes through toggleSelect; on app rows a tap on the whole row
            // does the same.
            check.setOnClickListener(v -> toggleSelect(item));
            if (item instanceof PowerGroupInfo) {
                PowerGroupInfo group = (PowerGroupInfo) item;
                ((TextView) row.getView(R.id.power_item_name)).setText(group.title);
                ((TextView) row.getView(R.id.power_item_desc)).setText(group.desc);
                // The adapter position is read when the tap happens, not at bind time, so it stays
                // right after rows above are inserted or removed.
                row.itemView.setOnClickListener(v -> toggleExpand(item, holder.getAdapterPosition()));
            } else {
                PowerChildInfo child = (PowerChildInfo) item;
                ((TextView) row.getView(R.id.power_item_name)).setText(child.appName);
                // The icon is looked up by package name through the shared AppIconLoader instance.
                AppIconLoader.getInstance().display(child.packageName, (ImageView) row.getView(R.id.power_item_icon));
                row.itemView.setOnClickListener(v -> toggleSelect(item));
            }
        }
    }
}
