package com.common.regular.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fowell.nopro.R;

/**
 * A settings row: its title (attribute settingTitle) on the left, an arrow on the right. The
 * whole row takes the click.
 */
public class SettingItemView extends LinearLayout {
    public final TextView titleView;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        inflate(context, R.layout.setting_item_view, this);
        titleView = findViewById(R.id.settingItemTitle);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
            titleView.setText(typedArray.getString(R.styleable.SettingItemView_settingTitle));
            typedArray.recycle();
        }
    }
}
