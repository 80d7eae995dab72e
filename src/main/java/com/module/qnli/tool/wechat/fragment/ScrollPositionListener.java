/*
 * Drives paging for one expanded group of WXImgChatFragment. onScroll records in the fragment
 * whether the list's last item is on screen. onScrollStateChanged asks the fragment for that
 * group's next page when scrolling stops or flings with that flag set.
 */
package com.module.qnli.tool.wechat.fragment;

import android.widget.AbsListView;

public class ScrollPositionListener implements AbsListView.OnScrollListener {

    private final WXImgChatFragment fragment;
    private final int groupPosition;

    public ScrollPositionListener(WXImgChatFragment fragment, int groupPosition) {
        this.fragment = fragment;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first item 20 plus 10 visible equals a total of 30, so the end of the list
        // is on screen.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            fragment.setScrollDirection(1);
        } else {
            fragment.setScrollDirection(-1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
            if (fragment.getScrollDirection() > 0) {
                fragment.loadNextPage(groupPosition);
            }
        }
    }

}
