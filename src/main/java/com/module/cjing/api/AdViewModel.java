/*
 * Reports ad exposure events to the backend. reportExposure unpacks an AdRequestParams into
 * postExposure, which puts five entries in a map, with null strings replaced by empty ones. It
 * then serializes the map to JSON, wraps it in a request body and posts it through the lazily
 * created ApiService. The result is observed by reportAdResult, which tracks success as 3 and
 * failure as 4.
 */
package com.module.cjing.api;

import app.api.ApiService;
import app.keepalive.EventReporter;
import app.network2.ApiServiceFactory;
import app.time.JsonUtils;
import app.time.Logger;

import com.base.framework.base.BaseViewModel;
import com.base.framework.http.bean.ResponseResult;
import com.common.ad.bean.AdRequestParams;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.RequestBody;

public final class AdViewModel extends BaseViewModel {

    public final ApiService getApiService() {
        return (ApiService) apiService.getValue();
    }

    public final Lazy apiService =
            LazyKt.lazy(AdApiServiceLazy.instance);

    public final void reportExposure(AdRequestParams adRequestParams) {
        //请求数据
        postExposure(adRequestParams.getAdPosition(), adRequestParams.getAllianceType(), adRequestParams.getAllianceId(), adRequestParams.getEcpmInt());
    }

    public final void postExposure(String adPosition, String allianceType, String allianceId, int ecpm) {
        Map<String, Object> param = new HashMap<>(5);
        param.put("eventCode", "exposure");
        param.put("adPosition", adPosition == null ? "" : adPosition);
        param.put("allianceType", allianceType == null ? "" : allianceType);
        param.put("allianceId", allianceId == null ? "" : allianceId);
        param.put("ecpm", ecpm);

        final String json = JsonUtils.toJson(param);
        if (Logger.isEnabled()) {
            // With logging on, the ecpm is tracked offset by 100000, so an ecpm of 250 reports
            // code 100250.
            EventReporter.reportTrack(100000 + ecpm);
        }
        RequestBody body = ApiServiceFactory.INSTANCE.packBody(json);
        // observeForever has no lifecycle owner, so the callback fires whether or not any screen
        // is active.
        getApiService().postAdEvent(body).observeForever(AdViewModel::reportAdResult);
    }

    public final static void reportAdResult(ResponseResult responseResult) {
        EventReporter.reportTrack(responseResult.isSuccessful() ? 3 : 4);
    }
}
