/*
 * Hosts the main tab pager and drives repeated loading of the home ad. The BaseActivity hooks set
 * things up in steps: initData sets the content view, initSavedState creates the view model and
 * observes config, initViews builds the tabs, and afterInit starts the ads. Each home ad request
 * bumps adRequestCount. After every load result or close, showHomeAdIfNeeded compares that count
 * with the repeat count configured for the home slot and requests again while it is below. The
 * resumed flag, kept by onResume and onPause, decides whether a close is checked at once or
 * through delayed posts.
 */
package com.lorvalor.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.base.framework.base.BaseActivity;
import com.base.framework.ui.tab.FragmentTabWidget;
import com.base.framework.ui.tab.TabLayoutAdapter;
import com.common.ad.bean.AdRequestParams;
import com.lorvalor.app.databinding.ActivityMainBinding;
import com.drameria.yee.common.bean.wify.WfConfig;
import com.drameria.yee.common.bean.wify.WfConfigFeedList;

import ads.callback.AdCallback;
import ad.loader.AdLoader;
import app.tabs.MainTabs;
import tabbus.TabNameBus;
import adslot.AdSlot;
import model.TabItem;
import keepalive.KeepAliveManager;
import wfconfig.WfConfigManager;
import scene.SceneCodes;
import rrigri.AdFeedManager;

import java.util.List;
import java.util.Objects;

/**
 * 主界面
 */
public final class MainActivity extends BaseActivity implements FragmentTabWidget.TabSelectedListener {

    public ActivityMainBinding binding;
    public MainViewModel viewModel;

    public int adRequestCount = 0;
    public Handler handler;
    public boolean resumed = false;

    @Override
    public void initData() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        //初始化
        SceneCodes.INSTANCE.register(SceneCodes.INSTANCE.load());
        //初始化视图模型
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Fires on each config emission and skips a null config or feed list; every valid emission
        // loads both ads again and so raises adRequestCount again.
        viewModel.getSplashViewModel().getConfigLiveData()
                .observe(this, config -> {
                    if (config == null || config.getFeedList() == null) {
                        return;
                    }
                    loadHomeAd();
                    loadInNaAd();
                });
    }

    @Override
    public void initViews() {
        setupTabs();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Without a config, ads wait for the config observer after a single config request;
        // otherwise they load at once.
        if (!AdFeedManager.INSTANCE.hasConfig()) {
            viewModel.startSplashOnce();
            return;
        }

        // Relies on viewModel having been created in initSavedState; when config already exists,
        // both ads start without waiting for the observer.
        loadHomeAd();
        loadInNaAd();
    }

    public void setupTabs() {
        List<TabItem> items = MainTabs.INSTANCE.createTabs();
        binding.tabLayout.setTabs(items);

        // With this behavior only the visible fragment reaches the resumed state; the other pages
        // stay started.
        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        MainTabs.INSTANCE.bind(adapter, items);

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes; onTabSelected handles the opposite
                // direction, from tab tap to pager.
                binding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The limit equals the page count, so every page is kept created instead of being
        // destroyed when it scrolls off screen.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.tabLayout.setOnTabSelectedListener(this);
        binding.tabLayout.setCurrentTab(0);
        TabNameBus.INSTANCE.subscribe(this, this::selectTabByName);
    }

    public void selectTabByName(String tabName) {
        int index = binding.tabLayout.indexOfTab(tabName);
        // Ignores any index outside 0 to count minus one, such as a negative result for an unknown
        // name, so setCurrentItem only gets valid pages.
        if (index >= 0 && index < binding.tabLayout.getTabCount()) {
            binding.viewPager.setCurrentItem(index);
        }
    }

    public void loadHomeAd() {
        // Counted before the request and never reset in this class, so the count covers every home
        // request made during the activity's life.
        adRequestCount++;
        AdLoader.INSTANCE.loadAd(this,
                AdSlot.C_HOME_CP,
                new AdCallback() {
                    @Override
                    public boolean canLoad(AdRequestParams adRequestParams) {
                        return true;
                    }

                    @Override
                    public void onLoadResult(boolean isSuccess, String errMsg) {

                        // Rechecks after every result, success or failure, so a failed load can
                        // also trigger another request while under the limit.
                        showHomeAdIfNeeded();
                    }

                    @Override
                    public void onBidPrice(AdRequestParams adRequestParams, double bidPrice) {
                    }

                    @Override
                    public void onError(int errorId) {
                    }

                    @Override
                    public void onAdShow(AdRequestParams adRequestParams) {
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdClose() {

                        // A close that arrives while the activity is paused is checked later, at
                        // 200 ms and again at 500 ms, in case it has resumed by then.
                        if (resumed) {
                            showHomeAdIfNeeded();
                        } else {
                            postAdCheck(200);
                            postAdCheck(500);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
    }

    public void showHomeAdIfNeeded() {
        // Example: with addRepeatCount 3, a count of 1 then 2 each triggers another load, and at 3
        // the check 3 < 3 fails, so three requests go out in all. With no config or no matching
        // feed, maxCount stays 0 and nothing repeats.
        int currentCount = adRequestCount;

        WfConfig config = WfConfigManager.INSTANCE.getConfig();

        int maxCount = 0;
        if (config != null) {

            List<WfConfigFeedList> list = config.getFeedList();

            if (list != null) {
                for (WfConfigFeedList feed : list) {
                    if (Objects.equals(feed.getSceneCode(), AdSlot.C_HOME_CP.getCode())) {

                        maxCount = feed.getAddRepeatCount();
                        // Only the first feed whose scene code matches the home slot is used.
                        break;
                    }
                }
            }

        }
        if (currentCount < maxCount) {
            loadHomeAd();
            return;
        }

    }

    public void postAdCheck(long delayMs) {
        if (handler == null) {
            // Created lazily on the calling thread's looper and recreated after it is cleared
            // below.
            handler = new Handler(Looper.myLooper());

        }
        // Does nothing if still paused when it fires. If resumed, it first clears every pending
        // post, so the 500 ms check is dropped once the 200 ms one runs, then drops the handler
        // before checking the count.
        handler.postDelayed(() -> {
            if (resumed) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                handler = null;
                showHomeAdIfNeeded();
            }
        }, delayMs);
    }

    public void loadInNaAd() {

        // No callback is given, so this slot gets no repeat or close handling.
        AdLoader.INSTANCE.loadAd(this, AdSlot.C_IN_NA, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by the close callback and the delayed checks to tell whether the home ad may be
        // checked now.
        resumed = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onTabSelected(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the keep-alive manager each time the activity leaves the foreground.
        KeepAliveManager.INSTANCE.stop();
    }

}
