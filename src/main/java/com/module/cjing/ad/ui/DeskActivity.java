package com.module.cjing.ad.ui;

import android.content.Context;

import com.common.ad.bean.AdRequestParams;
import com.drameria.yee.common.bean.wify.WfConfigFeedList;

import analytics.Analytics;

import ads.callback.AdCallback;

import app.time.JsonUtils;

import ad.loader.AdLoader;

import storage.prefs.PrefKeys;
import storage.prefs.PrefsHelper;

import receiver.RecentWindow;

import scene.SceneCodes;

import adslot.AdSlot;

import app.splash.SplashActivity;

public final class DeskActivity extends SplashActivity {
    public static final DeskLauncher instance = new DeskLauncher();

    public DeskActivity() {
        super();
    }

    public static final class DeskLauncher {

        public final void show(@org.jetbrains.annotations.NotNull()
        Context context, @org.jetbrains.annotations.NotNull()
        WfConfigFeedList item) {
            SceneCodes sceneCodes = SceneCodes.INSTANCE;
            sceneCodes.setScene(sceneCodes.deskScene());
            RecentWindow.prepare();
            // Without any ad setting the page opens at once, else an ad is loaded first
            if (PrefsHelper.getInt(PrefKeys.AD_FLAG, 0) <= 0
                    && PrefsHelper.getInt(PrefKeys.AD_LEVEL, 0) <= 0
                    && PrefsHelper.getInt(PrefKeys.AD_WEIGHT, 0) <= 0) {
                openActivity(context, item);
            } else {
                loadAd(context, item);
            }
        }

        public final void openActivity(@org.jetbrains.annotations.NotNull()
        Context context, WfConfigFeedList item) {
            PrefsHelper.putString(PrefKeys.cjItemKey, JsonUtils.toJson(item));
            Analytics.launchWithType(context, 1, DeskActivity.class);
        }

        public final void loadAd(Context context, WfConfigFeedList item) {
            AdLoader.INSTANCE.requestAd(AdSlot.C_ZM, true, item, new AdCallback() {
                @Override
                public boolean canLoad(AdRequestParams params) {
                    return false;
                }

                @Override
                public void onLoadResult(boolean success, String message) {
                    if (success) {
                        instance.openActivity(context, item);
                    }
                }

                @Override
                public void onBidPrice(AdRequestParams params, double price) {
                }

                @Override
                public void onError(int code) {
                }

                @Override
                public void onAdShow(AdRequestParams params) {
                    params.setCache(true);
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdClose() {
                }

                @Override
                public void onAdLoaded() {
                    instance.openActivity(context, item);
                }
            });
        }

        public DeskLauncher() {
            super();
        }
    }
}
