package com.module.cjing.api;

import app.api.ApiService;
import app.network2.ApiServiceFactory;

import gjiij.gfggjf_2;

public final class DidiApiServiceLazy extends gfggjf_2<ApiService> implements fiifigjj.ijjfgf_2<ApiService> {
    public static final DidiApiServiceLazy instance = new DidiApiServiceLazy();

    public DidiApiServiceLazy() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return ApiServiceFactory.INSTANCE.createService(ApiService.class);
    }
}
