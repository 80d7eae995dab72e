/*
 * Horizontally scrolling list row whose container holds the content and menu views in the order
 * their setters are called. onMeasure stretches the content to the parent's width, so the menu
 * sits outside the visible area. When the finger is released, onTouchEvent snaps either fully to
 * the menu or back to the start and records the result in menuOpen.
 */
package com.jess.arms.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 侧滑菜单条目: 内容View宽度等于父布局宽度, 抬手时滑动超过菜单一半则展开菜单, 否则关闭
 */

public class SlidingItemView extends HorizontalScrollView {
    public View menuView, contentView;
    public boolean menuOpen;
    public LinearLayout container;
    public SlidingItemView(Context context) {
        this(context, null, 0);
    }

    public SlidingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //取消水平滚动条
        this.setHorizontalScrollBarEnabled(false);

        // The container wraps its content width, so it can be wider than the scroll view and
        // scroll.
        container = new LinearLayout(context);
        //设置线性布局的方向:从左到右
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        //宽度包裹内容, 高度填满
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.addView(container, layoutParams);
    }


    /**
     * 添加菜单View
     */
    public void setMenuView(View menuView) {
        this.menuView = menuView;
        container.addView(menuView);
    }

    public View getContentView() {
        return contentView;
    }

    public View getMenuView() {
        return menuView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        this.container.addView(contentView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            //布局变化时滚回起点
            this.scrollTo(0, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is set before super.onMeasure so the content's new width takes effect in this
        // pass. The parent must already be measured.
        int parentWidth = ((View) this.getParent()).getMeasuredWidth();

        if (contentView != null) {
            contentView.getLayoutParams().width = parentWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 滑动大于一半开
            if (getScrollX() > (menuView.getWidth() / 2)) {
                this.smoothScrollTo(menuView.getWidth(), 0);
                menuOpen = true;
            } else {
                this.smoothScrollTo(0, 0);
                menuOpen = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }


}
