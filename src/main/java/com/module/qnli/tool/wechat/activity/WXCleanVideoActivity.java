/*
 * Shows a three-page swipeable screen of video-cleaning fragments for chat, camera and saved list,
 * with a tab header that follows the current page. initData, the BaseActivity override, binds the
 * views and writes 0 under the wx_cache_size_video key. It then creates the fragments in tab order
 * and hands them to the ViewPager through CommonFragmentPageAdapter. Swipes reach selectPage
 * through the page-change listener, while tab clicks move the pager and call selectPage
 * themselves, so label colors and indicators match the page shown. Positions 0, 1 and 2 in the
 * fragment list, selectPage and the click handlers must refer to the same tabs.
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
import com.module.qnli.tool.wechat.fragment.WXVideoCameraFragment;
import com.module.qnli.tool.wechat.fragment.WXVideoChatFragment;
import com.module.qnli.tool.wechat.fragment.WXVideoSaveListFragment;

import storage.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class WXCleanVideoActivity extends BaseActivity {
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
     * Pages in tab order: index 0 is chat, 1 is camera and 2 is saved list. The adapter and the
     * header both depend on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_clean_video;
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
        // Resets the value stored under wx_cache_size_video to 0 on every initialisation, before
        // the fragments are created.
        PrefsHelper.putLong("wx_cache_size_video", 0L);

        this.fragments.add(WXVideoChatFragment.newInstance());
        this.fragments.add(WXVideoCameraFragment.newInstance());
        this.fragments.add(WXVideoSaveListFragment.newInstance());
        this.pagerAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager());
        this.pagerAdapter.addFragments(this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 3 covers every other page from any position, so all three fragments stay
        // instantiated. With the default of 1, the page two steps away would be destroyed and
        // rebuilt when revisited.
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
        // Registering the listener does not report the already-visible page, so page 0's header
        // state is applied here.
        selectPage(0);
        // Wired after every view field is assigned, because the handlers use the pager and tab
        // views.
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
        // Positions outside 0, 1 and 2 return here and change nothing.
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
        // The pager move is skipped when the field is null, but selectPage still runs and needs
        // the tab views bound in initData. onPageSelected fires only on an actual page change, so
        // this direct call also covers tapping the tab that is already shown.
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        selectPage(0);
    }

    private void onCameraTabClick(final View view) {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
        selectPage(1);
    }

    private void onSaveListTabClick(final View view) {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(2);
        }
        selectPage(2);
    }

    public final void bindClicks() {
        // Back closes the screen. The rows ll_chat, ll_camera and ll_save_list switch to pages 0,
        // 1 and 2.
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
