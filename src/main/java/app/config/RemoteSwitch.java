package app.config;

import com.drameria.yee.common.bean.wify.WfConfig;

import wfconfig.WfConfigManager;

/**
 * Switches the server sets in the ad config: the periodic report runs when the config's diType is above 0.
 */
public final class RemoteSwitch {
    public static final RemoteSwitch INSTANCE = new RemoteSwitch();

    public boolean isDidiEnabled() {
        WfConfig config = WfConfigManager.INSTANCE.getConfig();
        return config != null && config.getDiType() > 0;
    }
}
