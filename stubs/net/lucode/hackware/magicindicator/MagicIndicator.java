// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), which no registry serves: the tab
// indicator view that hands a ViewPager's page events to the navigator it holds (a CommonNavigator child).
// Written from the project's callers.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CommonNavigator) {
                ((CommonNavigator) child).onPageSelected(position);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CommonNavigator) {
                ((CommonNavigator) child).onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }
}
