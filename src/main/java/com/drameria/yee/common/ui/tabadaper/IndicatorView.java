/*
 * Pager title view that stores a horizontalMargin value for callers; the class itself does nothing
 * else with it.
 */
package com.drameria.yee.common.ui.tabadaper;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class IndicatorView extends SimplePagerTitleView {

 public int horizontalMargin;

 public IndicatorView(Context context) {
  super(context);
 }



 public void setHorizontalMargin(int horizontalMargin) {
  this.horizontalMargin = horizontalMargin;
 }
}
