/*
 * With three columns, the five entries after the heading fill a row of three and then a row of
 * two. Clicks report indices 1 to 5 in array order.
 */
package com.module.qnli.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fowell.nopro.R;

/**
 * 首页工具格：微信专清、手机降温、通知栏清理、网络测速、大文件清理
 */
public class HomeToolGridView extends HomeFunctionView {

    public HomeToolGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] titles() {
        return new int[]{R.string.home_tool_title, R.string.home_tool_wechat, R.string.home_tool_cool,
                R.string.home_tool_notify, R.string.home_tool_network, R.string.home_tool_big_file};
    }

    @Override
    public int columns() {
        return 3;
    }
}
