package com.lorvalor.app.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.framework.base.BaseViewModel;
import com.base.framework.http.bean.ResponseResult;
import com.drameria.yee.common.bean.wify.WfConfig;
import com.module.cjing.api.DidiViewModel;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import app.network2.ApiServiceFactory;
import app.time.AppInfo;
import app.time.JsonUtils;
import storage.prefs.PrefKeys;
import storage.prefs.PrefsHelper;
import wfconfig.WfConfigManager;

/**
 * 启动配置: asks the app's server for the ad config, holds it (WfConfigManager) and hands it to the observers.
 */
public final class SplashViewModel extends BaseViewModel {

    private final MutableLiveData<WfConfig> configLiveData = new MutableLiveData<>();

    public LiveData<WfConfig> getConfigLiveData() {
        return configLiveData;
    }

    public void requestConfig() {
        Map<String, Object> param = new HashMap<>();
        param.put("packageName", AppInfo.getPackageName());
        ApiService apiService = ApiServiceFactory.INSTANCE.createService(ApiService.class);
        apiService.requestConfig(ApiServiceFactory.INSTANCE.packBody(JsonUtils.toJson(param)))
                .observeForever(this::onConfig);
    }

    private void onConfig(ResponseResult<WfConfig> result) {
        if (!result.isSuccessful() || result.getData() == null) {
            return;
        }
        WfConfig config = result.getData();
        WfConfigManager.INSTANCE.setConfig(config);
        PrefsHelper.putLong(PrefKeys.cfgMsKey, System.currentTimeMillis());
        configLiveData.setValue(config);
        // With the config come the remote switch and the report's uuid: the periodic report may go now.
        DidiViewModel.throttle.request(false);
    }
}
