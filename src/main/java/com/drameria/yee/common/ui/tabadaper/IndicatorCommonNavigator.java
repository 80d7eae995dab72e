/*
 * Tab bar navigator that keeps the selected position in step with a MagicIndicator, and can select
 * by index or by title. Callers must set indicator and titles before selecting. Selection by title
 * finds the first matching entry in titles and then uses the index path.
 */
package com.drameria.yee.common.ui.tabadaper;

import android.content.Context;
import android.text.TextUtils;

import listener.IndicatorListener;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 自定义topTabBar控件
 */
public class IndicatorCommonNavigator extends CommonNavigator {
    /**
     * 最后一个选择的位置
     */
    public int selectIndex;
    public MagicIndicator indicator;
    public String[] titles;

    public void setListener(IndicatorListener listener) {
        this.listener = listener;
    }

    public IndicatorListener listener;

    public IndicatorCommonNavigator(Context context) {
        super(context);
    }

    /**
     * 设置选择第几行
     *
     * @param index 0开始
     */
    public void setSelectIndex(int index) {
        // Reselecting the current index does nothing; selectIndex starts at 0, so index 0 is
        // ignored until another index has been chosen.
        if (index == selectIndex) return;
        // An out-of-range index, or a missing indicator or titles, is dropped without changing
        // selectIndex.
        if (indicator != null && index >= 0 && titles != null && index < titles.length) {
            selectIndex = index;

            // Both calls are used: onPageSelected updates the selected state, and onPageScrolled
            // at offset 0 rests the indicator on that tab.
            indicator.onPageSelected(index);
            indicator.onPageScrolled(index, 0f, 0);
        }
    }

    /**
     * 设置选择哪个
     *
     * @param title 文字
     */
    public void setSelectIndex(String title) {
        if (titles != null) {
            int length = titles.length;

            for (int which = 0; which < length; which++) {
                if (TextUtils.equals(title, titles[which])) {
                    setSelectIndex(which);
                    return;
                }
            }

        }
    }
}
