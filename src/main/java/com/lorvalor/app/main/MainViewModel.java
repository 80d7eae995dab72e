/*
 * Holds a SplashViewModel that SplashViewModelFactory builds on first access, and lets
 * startSplashOnce request config at most once per MainViewModel, guarded by splashPending.
 */
package com.lorvalor.app.main;

import com.base.framework.base.BaseViewModel;
import com.lorvalor.app.splash.SplashViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 主App视图模型启动页面页面加载
 */
public final class MainViewModel extends BaseViewModel {

    public final Lazy<SplashViewModel> splashViewModelLazy = LazyKt.lazy(
            SplashViewModelFactory.INSTANCE);

    public boolean splashPending = true;

    public SplashViewModel getSplashViewModel() {
        return requireSplashViewModel();
    }

    public SplashViewModel requireSplashViewModel() {
        return splashViewModelLazy.getValue();
    }

    public void startSplashOnce() {
        if (!splashPending) {
            return;
        }
        requireSplashViewModel().requestConfig();
        // Cleared only after requestConfig returns, so if that call throws, a later call tries
        // again.
        splashPending = false;
    }
}
