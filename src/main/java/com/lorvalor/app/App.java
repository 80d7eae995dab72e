package com.lorvalor.app;

import android.app.Application;

import com.velnonex.ding.mine.router.RouterMine;

import app.context.AppContextHolder;
import app.lifecycle2.ActivityTracker;

/**
 * The app's Application: stores itself for code without a Context of its own and starts the
 * activity tracking before the first activity is created, and registers the mine module's router.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setApplication(this);
        ActivityTracker.getInstance(this);
        new RouterMine().init();
    }
}
