/*
 * Base activity whose onCreate runs a fixed sequence: status bar setup with dark font, then
 * initData, initSavedState, initViews and afterInit. Subclass data is therefore ready before views
 * are built, and afterInit sees the finished views. In debug builds it also starts a shake
 * listener, which onDestroy stops.
 */
package com.base.framework.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import config.AppConfig;
import debug.hierarchy.ShakeDebugHelper;

public abstract class BaseActivity extends AppCompatActivity{
    /** Debug builds: shaking the device shows this screen's fragment tree. */
    public ShakeDebugHelper shakeDebugHelper;

    /**
     * Override to change the status bar; the default gives a dark status bar font through
     * ImmersionBar.
     */
    public void initStatusBar(){
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .init();
    }

    public void afterInit() {
    }

    public void initSavedState(@Nullable Bundle savedInstanceState) {
    }

    public abstract void initViews();

    public abstract void initData();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        initData();
        initSavedState(savedInstanceState);
        initViews();
        afterInit();
        if (AppConfig.instance.isDebug()) {
            shakeDebugHelper = new ShakeDebugHelper(this);
            shakeDebugHelper.startShakeListener(1);
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is null outside debug builds, so this check skips the stop call there.
        if (shakeDebugHelper != null) {
            shakeDebugHelper.stopShakeListener();
        }
        super.onDestroy();
    }
}
