/*
 * Supplies the ApiService for AdViewModel's lazy property: the shared instance goes to
 * LazyKt.lazy, and the first getValue calls invoke, which builds the service through
 * ApiServiceFactory.
 */
package com.module.cjing.api;

import app.api.ApiService;
import app.network2.ApiServiceFactory;

import kotlin.jvm.internal.Lambda;

public final class AdApiServiceLazy extends Lambda<ApiService> implements kotlin.jvm.functions.Function0<ApiService> {
    public static final AdApiServiceLazy instance = new AdApiServiceLazy();

    public AdApiServiceLazy() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return ApiServiceFactory.INSTANCE.createService(ApiService.class);
    }
}
