/*
 * Supplies new SplashViewModel instances as a zero-argument Kotlin function for LazyKt.lazy; the
 * shared INSTANCE holds no state and each invoke builds a fresh object.
 */
package com.lorvalor.app.main;

import com.lorvalor.app.splash.SplashViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * 创建 SplashViewModel 实例
 */
public final class SplashViewModelFactory extends Lambda<SplashViewModel> implements Function0<SplashViewModel> {
    public static final SplashViewModelFactory INSTANCE = new SplashViewModelFactory();

    public SplashViewModelFactory() {
        // An arity of 0 matches Function0, as invoke takes no arguments.
        super(0);
    }

    @Override
    public SplashViewModel invoke() {
        return new SplashViewModel();
    }
}
