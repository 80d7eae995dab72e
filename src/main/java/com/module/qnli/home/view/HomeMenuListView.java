/*
 * With three columns, the three entries after the heading fill one row. Clicks report 1 for speed,
 * 2 for virus and 3 for power.
 */
package com.module.qnli.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fowell.nopro.R;

/**
 * 首页菜单：手机加速、病毒查杀、超级省电
 */
public class HomeMenuListView extends HomeFunctionView {

    public HomeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] titles() {
        return new int[]{R.string.home_menu_title, R.string.home_menu_speed, R.string.home_menu_virus, R.string.home_menu_power};
    }

    @Override
    public int columns() {
        return 3;
    }
}
