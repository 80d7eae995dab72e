/*
 * Base activity that runs setup in a fixed order in onCreate: the immersion bar with a dark status
 * bar font, then the layout from getLayoutId, then initPresenter and last initData. Because of
 * this order, views already exist when presenters and data are set up. A loading dialog can be
 * shown and dismissed, and onDestroy closes any that is open.
 */
package com.module.qnli.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.drameria.yee.common.dialog.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class SimpleActivity extends RxAppCompatActivity {
    public LoadingDialog loadingDialog;


    public abstract int getLayoutId();

    public abstract void initData();

    public void showLoading() {
        loadingDialog = LoadingDialog.Companion.show(getSupportFragmentManager(),1);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void initPresenter() {
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        int layoutId = getLayoutId();
        // A layout id of 0 leaves the content view unset.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initPresenter();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only if showLoading has created a dialog, since loadingDialog is otherwise
        // null.
        dismissLoading();
    }
}
