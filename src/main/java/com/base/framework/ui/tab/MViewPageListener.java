/*
 * Adds nothing to ViewPager.OnPageChangeListener; implementors receive its page-change callbacks.
 */
package com.base.framework.ui.tab;

import androidx.viewpager.widget.ViewPager;

public interface MViewPageListener extends ViewPager.OnPageChangeListener {
}
