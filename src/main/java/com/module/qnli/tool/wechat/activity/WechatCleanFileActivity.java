/*
 * Lists chat-app files for cleaning, grouped by age. initData reads the shared
 * CleanDataHolder.wxEasyInfo, keeps only its four-item entries and flattens them into one list. It
 * sorts that list into today, yesterday, within-a-month and earlier buckets, then turns each
 * non-empty bucket into an expanded group for WechatCleanFileAdapter. Item selection in the
 * adapter and the select-all button both relabel the delete button with the adapter's selected
 * size. On finish, the summed size of every listed file is posted on the app event bus.
 */
package com.module.qnli.tool.wechat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.jess.arms.widget.xrecyclerview.XRecyclerView;
import com.fowell.nopro.R;
import com.module.qnli.base.BaseActivity;
import com.module.qnli.tool.event.WxQqCleanEvent;
import com.module.qnli.tool.wechat.adapter.WechatCleanFileAdapter;
import com.module.qnli.tool.wechat.bean.CleanWxChildInfo;
import com.module.qnli.tool.wechat.bean.CleanWxEasyInfo;
import com.module.qnli.tool.wechat.bean.CleanWxFourItemInfo;
import com.module.qnli.tool.wechat.bean.CleanWxGroupInfo;
import com.module.qnli.tool.wechat.bean.CleanWxItemInfo;

import common.CleanDataHolder;
import app.common.DateUtils;

import group.GroupInfo;

import eventbus.AppEventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import preview.PreviewHolder;

public class WechatCleanFileActivity extends BaseActivity {
    public TextView selectAllButton;
    public XRecyclerView recyclerView;
    public TextView deleteButton;
    public LinearLayout emptyView;
    public WechatCleanFileAdapter adapter;

    public CleanWxEasyInfo easyInfo;
    public List<CleanWxItemInfo> allItems;
    /**
     * Filled once by initData in allItems order; each item lands in at most one of these four
     * buckets.
     */
    public ArrayList<CleanWxItemInfo> todayItems = new ArrayList<>();
    public ArrayList<CleanWxItemInfo> yesterdayItems = new ArrayList<>();
    public ArrayList<CleanWxItemInfo> withinMonthItems = new ArrayList<>();
    public ArrayList<CleanWxItemInfo> earlierItems = new ArrayList<>();
    /**
     * Stays null when initData returns early for an empty list; the select-all listener is
     * attached only after this list is assigned.
     */
    public ArrayList<GroupInfo> groupList;

    @Override
    public int getLayoutId() {
        return R.layout.ijfiirji;
    }

    /**
     * 更新删除按钮的状态
     */
    private void updateDeleteButton(Object item) {
        long totalSelectedSize = adapter.getTotalSelectedSize();
        deleteButton.setBackgroundResource(totalSelectedSize == 0 ? R.drawable.jjfriji :
                R.drawable.grgrf);
        deleteButton.setSelected(totalSelectedSize != 0);
        deleteButton.setText(totalSelectedSize == 0 ? "删除" :
                "删除 " + PreviewHolder.formatSize(totalSelectedSize));
    }

    /**
     * 处理全选按钮点击事件
     */
    private void onSelectAllClick(View view) {
        // With no groups there is nothing to select, so the buttons keep their state.
        if (groupList.size() == 0) {
            return;
        }
        // The select-all state is toggled first, and every later step, including the adapter call,
        // reads the new value from it.
        selectAllButton.setSelected(!selectAllButton.isSelected());
        deleteButton.setSelected(selectAllButton.isSelected());
        selectAllButton.setBackgroundResource(selectAllButton.isSelected() ? R.drawable.ji : R
                .drawable.fj);
        deleteButton.setBackgroundResource(selectAllButton.isSelected() ? R.drawable.grgrf :
                R.drawable.jjfriji);
        deleteButton.setSelected(selectAllButton.isSelected());
        adapter.selectAll(selectAllButton.isSelected());

        // Read only after adapter.selectAll so the label matches the adapter's real selection;
        // deselecting all gives 0 and the bare label.
        long totalSelectedSize = adapter.getTotalSelectedSize();
        deleteButton.setText(totalSelectedSize == 0 ? "删除" :
                "删除 " + PreviewHolder.formatSize(totalSelectedSize));
    }

    @Override
    public void finish() {
        // Posted before super.finish so listeners get the size of all listed files, whether
        // selected or not.
        AppEventBus.getDefault().post(new WxQqCleanEvent(0, getTotalSize()));
        super.finish();
    }

    @Override
    public void initData() {
        selectAllButton = findViewById(R.id.giirjg);
        deleteButton = findViewById(R.id.fgggj);
        emptyView = findViewById(R.id.igfgffr);
        recyclerView = findViewById(R.id.jirf);
        // Must already be set before this screen opens, since getList() is read right away without
        // a null check.
        easyInfo = CleanDataHolder.wxEasyInfo;

        List<CleanWxFourItemInfo> temp = new ArrayList<>();
        allItems = new ArrayList<>();

        // Entries of other types in the list are skipped and never shown here.
        for (int i = 0; i < easyInfo.getList().size(); i++) {
            if (easyInfo.getList().get(i) instanceof CleanWxFourItemInfo) {
                temp.add((CleanWxFourItemInfo) easyInfo.getList().get(i));
            }
        }
        for (int i = 0; i < temp.size(); i++) {
            // Each four-item entry's list is appended in order, so allItems keeps the source
            // order.
            allItems.addAll(temp.get(i).getFourItem());
        }

        // An empty list shows the empty view and returns before the adapter, groups and listeners
        // are created.
        if (allItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }


        for (int i = 0; i < allItems.size(); i++) {
            try {
                // Selection is cleared up front so the screen always opens with nothing selected.
                allItems.get(i).setIsSelect(false);
                // The checks run in order and the first match wins, so an item from three days ago
                // fails the today and yesterday tests and goes to the month bucket only if
                // isWithinLastMonth accepts it.
                if (DateUtils.isToday(allItems.get(i).getStringDay())) {
                    todayItems.add(allItems.get(i));
                } else if (DateUtils.isYesterday(allItems.get(i).getStringDay())) {
                    yesterdayItems.add(allItems.get(i));
                } else if (DateUtils.isWithinLastMonth(allItems.get(i).getStringDay())) {
                    withinMonthItems.add(allItems.get(i));
                } else {
                    earlierItems.add(allItems.get(i));
                }
            } catch (ParseException e) {
                // An item whose day string fails to parse joins no bucket, so it is neither shown
                // nor counted in getTotalSize.
                e.printStackTrace();
            }
        }

        groupList = new ArrayList<>();

        // Groups are added only when non-empty, keeping the order today, yesterday, within a
        // month, earlier, with empty ones left out.
        if (todayItems.size() > 0) {
            CleanWxGroupInfo todayGroup = new CleanWxGroupInfo();
            todayGroup.title = "今天";
            todayGroup.isExpanded = true;
            for (int i = 0; i < todayItems.size(); i++) {
                CleanWxItemInfo todayItem = todayItems.get(i);
                // The child copies the item's fields; totalSize comes from the file size and is
                // what getTotalSize sums.
                CleanWxChildInfo childInfo = new CleanWxChildInfo();
                childInfo.canLoadPic = todayItem.isCanLoadPic();
                childInfo.days = todayItem.getDays();
                childInfo.file = todayItem.getFile();
                childInfo.fileType = todayItem.getFileType();
                childInfo.totalSize = todayItem.getFileSize();
                childInfo.stringDay = todayItem.getStringDay();
                todayGroup.addItemInfo(childInfo);
            }
            groupList.add(todayGroup);
        }

        if (yesterdayItems.size() > 0) {
            CleanWxGroupInfo yesterdayGroup = new CleanWxGroupInfo();
            yesterdayGroup.title = "昨天";
            yesterdayGroup.isExpanded = true;
            for (int i = 0; i < yesterdayItems.size(); i++) {
                CleanWxItemInfo item = yesterdayItems.get(i);
                CleanWxChildInfo childInfo = new CleanWxChildInfo();
                childInfo.canLoadPic = item.isCanLoadPic();
                childInfo.days = item.getDays();
                childInfo.file = item.getFile();
                childInfo.fileType = item.getFileType();
                childInfo.totalSize = item.getFileSize();
                childInfo.stringDay = item.getStringDay();
                yesterdayGroup.addItemInfo(childInfo);
            }
            groupList.add(yesterdayGroup);
        }

        if (withinMonthItems.size() > 0) {
            CleanWxGroupInfo withinMonthGroup = new CleanWxGroupInfo();
            withinMonthGroup.title = "一月内";
            withinMonthGroup.isExpanded = true;
            for (int i = 0; i < withinMonthItems.size(); i++) {
                CleanWxItemInfo item = withinMonthItems.get(i);
                CleanWxChildInfo childInfo = new CleanWxChildInfo();
                childInfo.canLoadPic = item.isCanLoadPic();
                childInfo.days = item.getDays();
                childInfo.file = item.getFile();
                childInfo.fileType = item.getFileType();
                childInfo.totalSize = item.getFileSize();
                childInfo.stringDay = item.getStringDay();
                withinMonthGroup.addItemInfo(childInfo);
            }
            groupList.add(withinMonthGroup);
        }

        if (earlierItems.size() > 0) {
            CleanWxGroupInfo earlierGroup = new CleanWxGroupInfo();
            earlierGroup.title = "更早";
            earlierGroup.isExpanded = true;
            for (int i = 0; i < earlierItems.size(); i++) {
                CleanWxItemInfo item = earlierItems.get(i);
                CleanWxChildInfo childInfo = new CleanWxChildInfo();
                childInfo.canLoadPic = item.isCanLoadPic();
                childInfo.days = item.getDays();
                childInfo.file = item.getFile();
                childInfo.fileType = item.getFileType();
                childInfo.totalSize = item.getFileSize();
                childInfo.stringDay = item.getStringDay();
                earlierGroup.addItemInfo(childInfo);
            }
            groupList.add(earlierGroup);
        }

        adapter = new WechatCleanFileAdapter(this);
        // The adapter gets this same list, so groups built here are the ones it selects from and
        // sizes.
        adapter.setData(groupList);

        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.frjijjrjr));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // 设置回调
        adapter.setListener(this::updateDeleteButton);

        // Both buttons start unselected, matching the selection cleared on every item above.
        deleteButton.setSelected(false);
        selectAllButton.setSelected(false);

        selectAllButton.setOnClickListener(this::onSelectAllClick);
    }

    /**
     * 获取所有文件的总大小
     */
    public long getTotalSize() {
        long totalSize = 0;
        if (groupList == null) return 0;
        for (int i = 0; i < groupList.size(); i++) {
            // The cast holds because initData only ever adds CleanWxGroupInfo objects to
            // groupList.
            CleanWxGroupInfo groupInfo = (CleanWxGroupInfo) groupList.get(i);
            List<CleanWxChildInfo> childList = groupInfo.getChildList();
            // A group whose child list is null adds nothing to the total.
            if (childList != null){
                for (int j = 0; j < childList.size(); j++) {
                    CleanWxChildInfo childInfo = childList.get(j);
                    totalSize += childInfo.totalSize;
                }
            }

        }
        return totalSize;
    }

}
