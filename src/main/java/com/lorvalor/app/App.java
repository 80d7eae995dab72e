package com.lorvalor.app;

import android.app.Application;

import app.context.AppContextHolder;
import app.lifecycle2.ActivityTracker;

/**
 * The app's Application: stores itself for code without a Context of its own and starts the
 * activity tracking before the first activity is created.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setApplication(this);
        ActivityTracker.getInstance(this);
    }
}
