// Stand-in for MagicIndicator 1.x's CommonNavigator (net.lucode.hackware.magicindicator), which no registry
// serves: a row of tab title views (its children) of which the one of the current page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.widget.LinearLayout;

public class CommonNavigator extends LinearLayout {

    public CommonNavigator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    /** While the pager moves, the title of the page that covers most of the screen is the selected one. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageSelected(positionOffset < 0.5f ? position : position + 1);
    }
}
