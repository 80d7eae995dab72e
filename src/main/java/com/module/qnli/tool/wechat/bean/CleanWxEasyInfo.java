package com.module.qnli.tool.wechat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one chat-app scan group: its rows (day titles and rows of four files) and the
 * total size of the files.
 */
public class CleanWxEasyInfo {
    public List<Object> list = new ArrayList<>();
    public long totalSize;

    public List<Object> getList() {
        return list;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Appends a file: a new day title and row when the day changes or the last row holds four.
     */
    public void addItem(CleanWxItemInfo item) {
        Object last = list.isEmpty() ? null : list.get(list.size() - 1);
        boolean sameDay = last instanceof CleanWxFourItemInfo && !((CleanWxFourItemInfo) last).fourItem.isEmpty()
                && item.stringDay.equals(((CleanWxFourItemInfo) last).fourItem.get(0).stringDay);
        if (!sameDay) {
            list.add(item.stringDay);
        }
        CleanWxFourItemInfo row = sameDay && ((CleanWxFourItemInfo) last).fourItem.size() < 4 ? (CleanWxFourItemInfo) last : null;
        if (row == null) {
            row = new CleanWxFourItemInfo();
            list.add(row);
        }
        row.fourItem.add(item);
        totalSize += item.fileSize;
    }

    /**
     * Drops the given files; rows left empty stay as they are.
     */
    public void removeItems(List<CleanWxItemInfo> items) {
        for (Object row : list) {
            if (row instanceof CleanWxFourItemInfo) {
                for (CleanWxItemInfo item : ((CleanWxFourItemInfo) row).fourItem) {
                    if (items.contains(item)) {
                        totalSize -= item.fileSize;
                    }
                }
                ((CleanWxFourItemInfo) row).fourItem.removeAll(items);
            }
        }
    }
}
