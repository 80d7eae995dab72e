package com.base.framework.ui.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Pager adapter of the main tabs; the pages and titles live in the common TabLayoutAdapter.
 */
public class TabLayoutAdapter extends com.drameria.yee.common.ui.tabadaper.TabLayoutAdapter {

    public TabLayoutAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }
}
