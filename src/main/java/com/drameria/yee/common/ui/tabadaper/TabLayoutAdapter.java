/*
 * Fragment pager adapter backed by two public parallel lists: fragments sets the page count and
 * page content, and titles gives the page label at the same index.
 */
package com.drameria.yee.common.ui.tabadaper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutAdapter extends FragmentPagerAdapter {

 public List<String> titles = new ArrayList<>();
 public List<Fragment> fragments = new ArrayList<>();

 @Override
 public int getCount() {
  return this.fragments.size();
 }

 @Override
 public Fragment getItem(int position) {
  return this.fragments.get(position);
 }


 @Override
 public CharSequence getPageTitle(int position) {
  // titles needs at least as many entries as fragments, or a title lookup past its end throws
  // IndexOutOfBoundsException.
  return titles.get(position);
 }

 protected TabLayoutAdapter() {
  super(null);
 }

 protected TabLayoutAdapter(FragmentManager fm, int behavior) {
  super(fm, behavior);
 }
}
