/*
 * Sends a throttled sync request built from SceneCodes parameters. Callers go through the static
 * DidiThrottle, whose request method checks a remote switch, an optional two-minute wait after
 * launch, a one-hour gap since the last success and a fifteen-second gap since the last attempt.
 * If all pass, it records the attempt time and has a new DidiViewModel post the JSON body. Each
 * send bumps a persisted counter. A successful reply stores its time both in the static
 * lastSuccessTime and under PrefKeys.didiKey.
 */
package com.module.cjing.api;

import app.api.ApiService;
import scene.SceneCodes;
import app.network2.ApiServiceFactory;
import app.time.JsonUtils;
import app.time.Logger;
import storage.prefs.PrefKeys;
import storage.prefs.PrefsHelper;

import com.base.framework.base.BaseViewModel;
import com.base.framework.http.bean.ResponseResult;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.RequestBody;

public final class DidiViewModel extends BaseViewModel {

    public final ApiService getApiService() {
        return (ApiService) apiService.getValue();
    }

    public final Lazy apiService =
            LazyKt.lazy(DidiApiServiceLazy.instance);

    public static final DidiThrottle throttle = new DidiThrottle(null);

    /**
     * Time of the last attempt that passed every gate. It is static and never persisted, so it
     * starts at 0 in each process and the first attempt there always clears the 15-second gap.
     */
    public static long lastRequestTime;
    /**
     * In-memory copy of didiKey. It stays 0 until a success in this process.
     */
    public static long lastSuccessTime;

    public static final void triggerRequest(DidiViewModel model) {
        model.sendRequest();
    }

    public static final void setLastRequestTime(long time) {
        lastRequestTime = time;
    }

    public static final long getLastRequestTime() {
        return lastRequestTime;
    }

    public static final long getLastSuccessTime() {
        return lastSuccessTime;
    }

    public final void sendRequest() {
        final Map<String, Object> param = SceneCodes.INSTANCE.buildParams();

        String json = JsonUtils.toJson(param);

        RequestBody body = ApiServiceFactory.INSTANCE.packBody(json);

        if (Logger.isEnabled()) {
            Set<String> keySet = param.keySet();
            for (String key : keySet) {
                String log = ">>>didi: " + key + "    -    " + param.get(key);
                Logger.debug(log);
            }
        }

        // Counts sends in preferences. The bound check stops the count at Integer.MAX_VALUE
        // instead of letting it wrap to a negative value.
        int count = PrefsHelper.getInt(PrefKeys.didiCountKey, 0);
        if (count < Integer.MAX_VALUE) {
            PrefsHelper.putInt(PrefKeys.didiCountKey, ++count);
        }

        // Only a successful result updates the success times, so after a failed call the next try
        // is held back only by the 15-second gap.
        getApiService().postDidi(body).observeForever(DidiViewModel::onSyncResult);
    }

    public final static void onSyncResult(ResponseResult result) {
        if (result.isSuccessful()) {
            lastSuccessTime = System.currentTimeMillis();
            PrefsHelper.putLong(PrefKeys.didiKey, lastSuccessTime);
        }
    }

    public static final class DidiThrottle {
        public DidiThrottle() {
        }

        public final void request(boolean isDelay) {
            // 开关控制,不予理会
            if (!app.config.RemoteSwitch.INSTANCE.isDidiEnabled()) {
                Logger.debug(">>>didi close");
                return;
            }

            long now = System.currentTimeMillis();

            if (isDelay) {
                //最近启动时间2分钟以上请求
                long launchTime = app.launch.LaunchTracker.getLaunchTime();
                // With isDelay, a launch 90 seconds ago gives 90000 < 120000 and the request is
                // skipped. When isDelay is false, this gate is not applied.
                if (now - launchTime < 2 * 60 * 1000L) {
                    Logger.debug(">>>didi < 2min");
                    return;
                }
            }

            // Prefer the in-memory success time, falling back to the stored didiKey, which is 0
            // if never saved.
            long successTime = DidiViewModel.getLastSuccessTime() > 0 ? DidiViewModel.getLastSuccessTime() : PrefsHelper.getLong(PrefKeys.didiKey, 0L);
            //最近1h不再请求
            if (now - successTime < 3600000L) {
                Logger.debug(">>>didi 小于1h");
                return;
            }


            //防止重复请求
            long requestTime = System.currentTimeMillis();
            // An attempt 10 seconds after the previous one gives 10000 < 15000 and is dropped.
            if (requestTime - DidiViewModel.getLastRequestTime() < 15000L) {
                Logger.debug(">>>didi 小于15s");
                return;
            }

            // The time is set before sending, so a call made while the request is still in flight
            // is throttled too.
            DidiViewModel.setLastRequestTime(requestTime);

            DidiViewModel.triggerRequest(new DidiViewModel());
        }

        /**
         * Constructor used by the static throttle field; the marker argument is ignored.
         */
        public DidiThrottle(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
