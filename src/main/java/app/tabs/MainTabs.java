/*
 * Builds the two bottom tabs and attaches one fragment per tab to an adapter, titled from the tab
 * list. bind expects the list in the same order that createTabs returns it.
 */
package app.tabs;

import com.base.framework.ui.tab.TabLayoutAdapter;
import com.fowell.nopro.R;
import com.module.qnli.home.QlHomeFragment;
import com.velnonex.ding.mine.ui.tab.MineFragment;

import model.TabItem;

import java.util.ArrayList;
import java.util.List;

public final class MainTabs {
    public static final MainTabs INSTANCE = new MainTabs();

    /**
     * Each TabItem takes an id, a title, the unselected and selected icons, then the unselected
     * and selected colours.
     */
    public final List<TabItem> createTabs(){
        ArrayList<TabItem> titles = new ArrayList<>();
        TabItem mainTab = new TabItem("0", "清理",
                R.drawable.ic_tab_home, R.drawable.ic_tab_home_select,R.color.colorTabUn, R.color.colorTab);
        TabItem mineTab = new TabItem("2", "我的",
                R.drawable.ic_tab_mine, R.drawable.ic_tab_mine_select,R.color.colorTabUn, R.color.colorTab);

        titles.add(mainTab);
        titles.add(mineTab);

        return titles;
    }

    public final void bind(TabLayoutAdapter tabAdapter, List<? extends TabItem> titles) {
       // Titles are read by position, so a list with fewer than two items throws
       // IndexOutOfBoundsException.
       tabAdapter.addFragment(QlHomeFragment.Companion.createInstance(), titles.get(0).getTitle());
        tabAdapter.addFragment(MineFragment.Factory.newInstance(), titles.get(1).getTitle());
    }

}
