package com.drameria.yee.common.router;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * What the mine module offers the app: its tab fragment and its screens.
 */
public interface IMine {
    Fragment getMineFragment();

    void init();

    void startApp(Context context, String tag, String id);

    void startWebActivity(Context context, boolean privacyPolicy);

    void startWebActivity(Context context, String url, String title);
}
