package com.module.cjing.ad.ui;

import android.content.Context;

import app.activity.BaseSceneActivity;

import analytics.Analytics;

import com.drameria.yee.common.bean.wify.WfConfigFeedList;

import app.keepalive.EventReporter;

import receiver.RecentWindow;

public final class NoActivity extends BaseSceneActivity {
    public static final NoLauncher instance = new NoLauncher();

    @Override
    public void initData() {
    }

    @Override
    public void initResume() {
        EventReporter.report(5);
        Analytics.trackResume();
    }

    public static final class NoLauncher {

        public final void start(@org.jetbrains.annotations.NotNull()
        Context context, @org.jetbrains.annotations.NotNull()
        WfConfigFeedList item) {
            RecentWindow.prepare();
            Analytics.launch(context, NoActivity.class);
        }

        public NoLauncher() {
            super();
        }
    }
}
