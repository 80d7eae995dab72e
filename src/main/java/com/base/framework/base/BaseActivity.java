package com.base.framework.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Drives setup in a fixed order: status bar, data, saved state, views, then afterInit.
 */
public abstract class BaseActivity extends AppCompatActivity{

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
        // Runs before initSavedState, so values restored from the Bundle are not yet visible here.
        initData();
        initSavedState(savedInstanceState);
        initViews();
        afterInit();
    }
}
