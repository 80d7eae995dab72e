package com.common.ad.bean;

import android.app.Activity;

public interface AdActivityListener {

    /**
     * The activity may be null when AdRequestParams calls this after its delayed retry.
     */
    void onActivity(Activity activity);
}
