package wfconfig;

import com.drameria.yee.common.bean.wify.WfConfig;

/**
 * 广告配置: the ad config the server last sent (SplashViewModel.requestConfig).
 */
public final class WfConfigManager {
    public static final WfConfigManager INSTANCE = new WfConfigManager();

    private volatile WfConfig config;

    public WfConfig getConfig() {
        return config;
    }

    public void setConfig(WfConfig config) {
        this.config = config;
    }
}
