/*
 * One tab cell that shows a TabItem's title and icon and switches its icon and colours between the
 * selected and unselected states. For every icon and colour resource, -1 marks the value as
 * absent.
 */
package com.base.framework.ui.tab;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fowell.nopro.R;

import model.TabItem;

public class AppTabView extends LinearLayout {
    public ImageView iconView;
    public TextView titleView;
    /**
     * The position given by the creator; FragmentTabWidget reads it back to tell which tab was
     * clicked.
     */
    public int index;
    public TabItem tabItem;

    public AppTabView(Context context, TabItem tabItem, int index) {
        super(context);
        this.index = index;
        this.tabItem = tabItem;
        initView();
    }

    public int getIndex() {
        return index;
    }

    public final void initView() {
        inflate(getContext(), R.layout.layoutTabMainItem, this);
        this.titleView = findViewById(R.id.idSecondary);
        this.iconView = findViewById(R.id.idSenary);
        titleView.setText(tabItem.getTitle());
        // setSelectedStatus(false) runs right after and re-applies the unselected look, including
        // any colour and tint.
        if (tabItem.getIconRes() != -1) iconView.setImageResource(tabItem.getIconRes());
        setSelectedStatus(false);
    }

    /**
     * Each state prefers its own icon and falls back to the other one. Tinting applies only when
     * one of the two icons is missing. For example, with only iconRes set and a selected colour,
     * selecting shows iconRes tinted with that colour.
     */
    public void setSelectedStatus(boolean selected) {
        int highIcon = tabItem.getSelectedIconRes();
        int lowIcon = tabItem.getIconRes();
        int color;
        if (selected) {
            // The colour resource is resolved to a colour value; -1 leaves the current text colour
            // unchanged.
            color = tabItem.getSelectedColor() != -1 ? getContext().getColor(tabItem.getSelectedColor()) : -1;
            if (color != -1) titleView.setTextColor(color);
            if (highIcon != -1) {
                iconView.setImageResource(highIcon);
            } else if (lowIcon != -1) {
                iconView.setImageResource(lowIcon);
            }
            // Tint the icon when only one icon variant is available
            if (highIcon == -1 || lowIcon == -1) {
                iconView.setColorFilter(color);
            }
        } else {
            color = tabItem.getNormalColor() != -1 ? getContext().getColor(tabItem.getNormalColor()) : -1;
            if (color != -1) titleView.setTextColor(color);
            if (lowIcon != -1) {
                iconView.setImageResource(lowIcon);
            } else if (highIcon != -1) {
                iconView.setImageResource(highIcon);
            }
            if (highIcon == -1 || lowIcon == -1) {
                iconView.setColorFilter(color);
            }
        }
    }

    public void setTextSize(float size) {
        if (titleView != null) {
            titleView.setTextSize(size);
        }
    }
}
