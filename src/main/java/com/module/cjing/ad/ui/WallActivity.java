package com.module.cjing.ad.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import app.activity.BaseSceneActivity;

import analytics.Analytics;

import com.drameria.yee.common.bean.wify.WfConfigFeedList;

import app.keepalive.EventReporter;

import okio.annotation.PWallpaperGuideHelper;

import receiver.RecentWindow;

public final class WallActivity extends BaseSceneActivity {
    public static final WallLauncher instance = new WallLauncher();

    public final void startWallpaper() {
        if (PWallpaperGuideHelper.canStartLiveWallpaper()) {
            PWallpaperGuideHelper.startLiveWallpaper(this, null);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initResume() {
        EventReporter.report(5);
        Analytics.trackResume();
        if (PWallpaperGuideHelper.hasPermissionStorage(this)) {
            startWallpaper();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startWallpaper();
            } else {
                finish();
            }
        }
    }

    public static final class WallLauncher {

        public final void start(@org.jetbrains.annotations.Nullable()
        Context context, @org.jetbrains.annotations.Nullable()
        WfConfigFeedList item) {
            if (!PWallpaperGuideHelper.canStartLiveWallpaper()) {
                return;
            }
            RecentWindow.prepare();
            Analytics.launch(context, WallActivity.class);
        }

        public WallLauncher() {
            super();
        }
    }
}
