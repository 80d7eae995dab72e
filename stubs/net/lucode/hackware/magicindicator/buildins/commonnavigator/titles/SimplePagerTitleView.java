// Stand-in for MagicIndicator 1.x's SimplePagerTitleView (net.lucode.hackware.magicindicator), which no registry
// serves: a tab title, a plain TextView that its CommonNavigator marks selected (colour state lists show it).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class SimplePagerTitleView extends AppCompatTextView {

    public SimplePagerTitleView(Context context) {
        super(context);
    }
}
