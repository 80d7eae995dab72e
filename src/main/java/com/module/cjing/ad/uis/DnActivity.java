/*
 * Declares an empty final activity that takes all its behavior from SplashActivity.
 */
package com.module.cjing.ad.uis;

import app.splash.SplashActivity;

public final class DnActivity extends SplashActivity {
}
