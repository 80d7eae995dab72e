/*
 * Feeds a ViewPager from a list of fragments. addFragments appends to the list and then calls
 * notifyDataSetChanged, so the pager asks getCount again.
 */
package com.module.qnli.tool.wechat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPageAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();


    public CommonFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // A null list, which is possible because the field is public, counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    public void addFragments(List<Fragment> fragments) {
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
}
