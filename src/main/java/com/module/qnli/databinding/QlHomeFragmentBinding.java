/*
 * Connects the home fragment layout to code. inflate builds ql_home_fragment and passes its root
 * to bind, which finds the one-key button, the menu list and the tool grid, and throws at once if
 * any of them is absent. The three public fields and getRoot then stay fixed for the life of the
 * binding.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fowell.nopro.R;
import com.module.qnli.home.view.HomeMenuListView;
import com.module.qnli.home.view.HomeToolGridView;
import com.module.qnli.home.view.OneKeyCircleBtnView;

/**
 * 首页（手机清理）的布局
 */
public final class QlHomeFragmentBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final OneKeyCircleBtnView viewLottieTop;

    @NonNull
    public final HomeMenuListView menuList;

    @NonNull
    public final HomeToolGridView toolGrid;

    private QlHomeFragmentBinding(@NonNull ScrollView rootView, @NonNull OneKeyCircleBtnView viewLottieTop,
                                  @NonNull HomeMenuListView menuList, @NonNull HomeToolGridView toolGrid) {
        this.rootView = rootView;
        this.viewLottieTop = viewLottieTop;
        this.menuList = menuList;
        this.toolGrid = toolGrid;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static QlHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QlHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added afterwards. The returned root is still
        // this layout, and it still takes its layout params from parent.
        View root = inflater.inflate(R.layout.ql_home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QlHomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break leaves id naming the missing view.
        // Only the first absent view in this order is reported.
        missingId: {
            id = R.id.view_lottie_top;
            OneKeyCircleBtnView viewLottieTop = ViewBindings.findChildViewById(rootView, id);
            if (viewLottieTop == null) {
                break missingId;
            }
            id = R.id.menu_list;
            HomeMenuListView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }
            id = R.id.tool_grid;
            HomeToolGridView toolGrid = ViewBindings.findChildViewById(rootView, id);
            if (toolGrid == null) {
                break missingId;
            }
            // The layout root must be a ScrollView; any other root type throws ClassCastException
            // here.
            return new QlHomeFragmentBinding((ScrollView) rootView, viewLottieTop, menuList, toolGrid);
        }
        // getResourceName turns the numeric id into its resource name for the message. The local
        // variable does not clash with the label, because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
