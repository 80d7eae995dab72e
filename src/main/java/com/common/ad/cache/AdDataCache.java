package com.common.ad.cache;

import androidx.annotation.Keep;

import com.common.ad.bean.AdRequestParams;

@Keep
public final class AdDataCache {
    private Object adData;
    private AdRequestParams adParams;
    /**
     * Starts at creation time and can be replaced with setMs. adData is untyped, so readers must
     * know its concrete type.
     */
    private long ms = System.currentTimeMillis();

    public final Object getAdData() {
        return this.adData;
    }

    public final AdRequestParams getAdParams() {
        return this.adParams;
    }

    public final long getMs() {
        return this.ms;
    }

    public final void setAdData(Object adData) {
        this.adData = adData;
    }

    public final void setAdParams(AdRequestParams adRequestParams) {
        this.adParams = adRequestParams;
    }

    public final void setMs(long ms) {
        this.ms = ms;
    }
}
