/*
 * Shows a three-page swipeable screen of image-cleaning fragments for chat, camera and saved list,
 * with a tab header that follows the pager. initData, the BaseActivity override, binds the views
 * and writes 0 under the wx_cache_size_img key. It then builds the fragments in tab order and
 * attaches them to the ViewPager through CommonFragmentPageAdapter. Swipes reach selectPage
 * through the page-change listener, and tab clicks call it directly, so label colors and indicator
 * lines match the page shown. The fragment order must match the indices 0, 1 and 2 that selectPage
 * and the click handlers use.
 */
package com.module.qnli.tool.wechat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fowell.nopro.R;
import com.module.qnli.base.BaseActivity;
import com.module.qnli.tool.wechat.adapter.CommonFragmentPageAdapter;
import com.module.qnli.tool.wechat.fragment.WXImgCameraFragment;
import com.module.qnli.tool.wechat.fragment.WXImgChatFragment;
import com.module.qnli.tool.wechat.fragment.WXImgSaveListFragment;

import storage.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class WXCleanImgActivity extends BaseActivity {
    public ViewPager viewPager;
    public TextView chatTabText;
    public View chatIndicator;
    public TextView cameraTabText;
    public View cameraIndicator;
    public TextView saveListTabText;
    public View saveListIndicator;
    public LinearLayout saveListTab;
    public CommonFragmentPageAdapter pagerAdapter;
    /**
     * Pages in tab order: index 0 is chat, 1 is camera and 2 is saved list. The pager and the
     * header both rely on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_clean_img;
    }

    @Override
    public void initData() {
        this.viewPager = findViewById(R.id.view_pager);
        this.chatTabText = findViewById(R.id.tv_chat);
        this.chatIndicator = findViewById(R.id.line_chat);
        this.cameraTabText = findViewById(R.id.tv_camera);
        this.cameraIndicator = findViewById(R.id.line_camera);
        this.saveListTabText = findViewById(R.id.tv_save_list);
        this.saveListIndicator = findViewById(R.id.line_save_list);
        this.saveListTab = findViewById(R.id.ll_save_list);
        // Resets the value stored under wx_cache_size_img to 0 on every initialisation, before any
        // fragment is created.
        PrefsHelper.putLong("wx_cache_size_img", 0L);

        this.fragments.add(WXImgChatFragment.newInstance());
        this.fragments.add(WXImgCameraFragment.newInstance());
        this.fragments.add(WXImgSaveListFragment.newInstance());
        this.pagerAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager());
        this.pagerAdapter.addFragments(this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 3 covers every other page from any position, so all three pages stay
        // instantiated. With the default limit of 1, the page two steps away would be destroyed
        // and rebuilt on return.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Adding the listener does not report the page already showing, so the header is set for
        // page 0 explicitly.
        selectPage(0);
        // Bound after the pager and tab views are assigned, since the handlers use them.
        bindClicks();
    }

    // Highlights the tab at the given position and shows only its indicator.
    public final void selectPage(int position) {
        if (position == 0) {
            this.chatTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
            this.cameraTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            this.saveListTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            this.chatIndicator.setVisibility(View.VISIBLE);
            this.cameraIndicator.setVisibility(View.INVISIBLE);
            this.saveListIndicator.setVisibility(View.INVISIBLE);
            return;
        }
        if (position == 1) {
            this.chatTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            this.cameraTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
            this.saveListTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            this.chatIndicator.setVisibility(View.INVISIBLE);
            this.cameraIndicator.setVisibility(View.VISIBLE);
            this.saveListIndicator.setVisibility(View.INVISIBLE);
            return;
        }
        // Any position other than 0, 1 or 2 returns here and leaves the header as it was.
        if (position != 2) {
            return;
        }
        this.chatTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
        this.cameraTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
        this.saveListTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
        this.chatIndicator.setVisibility(View.INVISIBLE);
        this.cameraIndicator.setVisibility(View.INVISIBLE);
        this.saveListIndicator.setVisibility(View.VISIBLE);
    }

    private void onBackClick(final View view) {
        finish();
    }

    private void onChatTabClick(final View view) {
        // ViewPager calls onPageSelected only when the page actually changes. The direct
        // selectPage call is what refreshes the header when the tapped tab is already current;
        // otherwise the header is set twice to the same state.
        this.viewPager.setCurrentItem(0);
        selectPage(0);
    }

    private void onCameraTabClick(final View view) {
        this.viewPager.setCurrentItem(1);
        selectPage(1);
    }

    private void onSaveListTabClick(final View view) {
        this.viewPager.setCurrentItem(2);
        selectPage(2);
    }

    public final void bindClicks() {
        // Back closes the screen. The tab rows ll_chat, ll_camera and ll_save_list move the pager
        // to pages 0, 1 and 2.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(final View view) {
                onBackClick(view);
            }
        });
        findViewById(R.id.ll_chat).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(final View view) {
                onChatTabClick(view);
            }
        });
        findViewById(R.id.ll_camera).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(final View view) {
                onCameraTabClick(view);
            }
        });
        findViewById(R.id.ll_save_list).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(final View view) {
                onSaveListTabClick(view);
            }
        });
    }
}
