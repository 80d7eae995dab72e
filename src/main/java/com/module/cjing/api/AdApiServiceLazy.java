package com.module.cjing.api;

import app.api.ApiService;
import app.network2.ApiServiceFactory;

import gjiij.gfggjf_2;

public final class AdApiServiceLazy extends gfggjf_2<ApiService> implements fiifigjj.ijjfgf_2<ApiService> {
    public static final AdApiServiceLazy instance = new AdApiServiceLazy();

    public AdApiServiceLazy() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        // Builds the ApiService through ApiServiceFactory. The static instance is what AdViewModel
        // wraps.
        return ApiServiceFactory.INSTANCE.createService(ApiService.class);
    }
}
