package scene;

import com.drameria.yee.common.bean.wify.WfConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import adslot.AdSlot;
import app.time.AppInfo;
import app.time.JsonUtils;
import storage.prefs.PrefKeys;
import storage.prefs.PrefsHelper;
import wfconfig.WfConfigManager;

/**
 * 场景记录: the scene that opened the last scene page, the event codes of the scene pages (page opened, ad shown per
 * scene) with how often each happened, kept across starts, and the parameters of the periodic report built from them.
 */
public final class SceneCodes {
    public static final SceneCodes INSTANCE = new SceneCodes();

    private String scene = "";
    private final Map<String, Integer> counts = new LinkedHashMap<>();

    public String deskScene() {
        return "desk";
    }

    public String jsuoScene() {
        return "jsuo";
    }

    public String sjianScene() {
        return "sjian";
    }

    public synchronized void setScene(String scene) {
        this.scene = scene == null ? "" : scene;
    }

    public synchronized String getScene() {
        return scene;
    }

    public String getZmAdId() {
        return AdSlot.C_ZM.getCode() + "_open";
    }

    public String getZmSource() {
        return AdSlot.C_ZM.getCode() + "_show";
    }

    public String getJsAdId() {
        return AdSlot.C_JS.getCode() + "_open";
    }

    public String getJsSource() {
        return AdSlot.C_JS.getCode() + "_show";
    }

    public String getTiAdId() {
        return AdSlot.C_TI.getCode() + "_open";
    }

    public String getTiSource() {
        return AdSlot.C_TI.getCode() + "_show";
    }

    /** Counts one event with the code and keeps the counts. Empty codes are not counted. */
    public synchronized void record(String code) {
        if (code == null || code.isEmpty()) {
            return;
        }
        Integer count = counts.get(code);
        counts.put(code, count == null ? 1 : count + 1);
        PrefsHelper.putString(PrefKeys.countDiKey, JsonUtils.toJson(counts));
    }

    /** The counts kept by the last run. */
    public Map<String, Integer> load() {
        Map<?, ?> stored = JsonUtils.fromJsonSafe(PrefsHelper.getString(PrefKeys.countDiKey, ""), Map.class);
        Map<String, Integer> result = new LinkedHashMap<>();
        if (stored != null) {
            for (Map.Entry<?, ?> entry : stored.entrySet()) {
                Object value = entry.getValue();
                result.put(String.valueOf(entry.getKey()), value instanceof Number ? ((Number) value).intValue() : 0);
            }
        }
        return result;
    }

    public synchronized void register(Map<String, Integer> stored) {
        counts.clear();
        if (stored != null) {
            counts.putAll(stored);
        }
    }

    /** The periodic report: app, config, last scene and the event counts. */
    public synchronized Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        WfConfig config = WfConfigManager.INSTANCE.getConfig();
        params.put("packageName", AppInfo.getPackageName());
        params.put("uuid", config != null ? config.getUuid() : "");
        params.put("scene", scene);
        params.put("counts", new LinkedHashMap<>(counts));
        params.put("time", System.currentTimeMillis());
        return params;
    }
}
