/*
 * Subclasses supply the titles and the column count, and init builds the grid from them. The
 * constructor adds nothing, so the grid stays empty until init runs.
 */
package com.module.qnli.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.fowell.nopro.R;

/**
 * 首页功能入口：第 0 项是标题，其后每项一个入口，点击时把序号交给监听器。
 */
public abstract class HomeFunctionView extends GridLayout {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public OnItemClickListener listener;

    public HomeFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Titles of the items; index 0 is the section title. */
    public abstract int[] titles();

    public abstract int columns();

    public void init() {
        // Clears the old children, so a second call to init rebuilds the grid instead of
        // duplicating it.
        removeAllViews();
        setColumnCount(columns());
        int[] titles = titles();
        for (int i = 0; i < titles.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(titles[i]);
            item.setPadding(24, 24, 24, 24);
            LayoutParams params = new LayoutParams();
            if (i == 0) {
                item.setTextColor(0xFF333333);
                item.setTextSize(16);
                // Starts at column 0 and spans every column, so the heading takes a whole row and
                // the entries begin on the next one.
                params.columnSpec = spec(0, columns());
            } else {
                final int index = i;
                item.setGravity(Gravity.CENTER);
                item.setTextColor(0xFF333333);
                item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_item_icon, 0, 0);
                // The listener is read at click time, so it can be set after init. Entries report
                // 1, 2, 3 and so on, never 0.
                item.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                });
                // Weight 1 with zero width makes the columns share the row width equally.
                params.columnSpec = spec(UNDEFINED, 1f);
                params.width = 0;
            }
            addView(item, params);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
