/*
 * Extends NestedScrollView to report each scroll change to one ScrollListener, together with
 * whether the last child's bottom edge sits exactly at the viewport bottom and, for larger moves,
 * the vertical direction. Touch handling keeps a touching flag. When a handler is set, it also
 * cancels message 10001 while a finger is down or moving and posts it 50 ms after release or
 * cancel, so the receiver hears about the scroll only once it has gone untouched.
 */
package com.module.qnli.newclean.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 可观察滚动状态的ScrollView
 * 提供滚动方向，滚动位置等状态
 */
public class ObservableScrollView extends NestedScrollView {
    /** 滚动状态监听器 */
    public ScrollListener scrollListener;

    /** 是否正在触摸状态 */
    public boolean        touching = false;
    /** 消息处理器 */
    public Handler handler;

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        /* 判断是否到底部 */
        View view = getChildAt(getChildCount() - 1);
        // diff is the gap between the last child's bottom and the visible bottom edge. bottom is
        // true only when the gap is exactly 0, so a position one pixel off reports false.
        int diff = view.getBottom() - (getHeight() + getScrollY());
        boolean bottom = diff == 0;

        if (scrollListener != null) {
            /* 滚动状态回调 */
            scrollListener.onScrolled(x, y, oldx, oldy, bottom);
            /* 滚动方向回调 */
            if (Math.abs(y - oldy) > 3) {
                // 2 when y grows (towards the bottom), 1 when it shrinks. It is sent only when the
                // vertical move exceeds 3 px, so small jitter sends nothing.
                scrollListener.onScrollDirection(y > oldy ? 2 : 1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                if (handler != null) {
                    // Each DOWN or MOVE event drops any pending message, so only the post from the
                    // latest release can arrive.
                    handler.removeMessages(10001);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(10001, 50);
                }
                break;

        }
        // Every event still goes to NestedScrollView, so scrolling behaves as usual and this
        // tracking only observes it.
        return super.onTouchEvent(ev);
    }

    /**
     * 设置滚动状态监听器
     */
    public void setScrollViewListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    protected ObservableScrollView() {
        super(null);
    }

    /**
     * 滚动状态监听器接口
     */
    public interface ScrollListener {
        /**
         * 滚动回调
         */
        void onScrolled(int x, int y, int oldx, int oldy, boolean bottom);

        /**
         * 滚动方向变化回调
         */
        void onScrollDirection(int direction);
    }
}
