package testenv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.cjing.api.DidiViewModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.context.AppContextHolder;
import app.lifecycle2.ActivityTracker;
import appserver.AppServer;
import rrigri.AdFeedManager;
import storage.prefs.PrefsHelper;
import wfconfig.WfConfigManager;

/** A fresh app state per test and the app's server stand-in serving the given ad config. */
public final class AdTestEnv {
    private AdTestEnv() {
    }

    /** Starts the server with the config (null: none) and points AppConfig's setting at it. */
    public static AppServer start(String configJson) throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        PrefsHelper.prefs = null;
        // The Application registers the activity tracker at start.
        ActivityTracker.instance = null;
        ActivityTracker.getInstance();
        WfConfigManager.INSTANCE.setConfig(null);
        AdFeedManager.INSTANCE.reset();
        DidiViewModel.lastSuccessTime = 0;
        DidiViewModel.lastRequestTime = 0;
        File config = null;
        if (configJson != null) {
            config = File.createTempFile("ad-config", ".json");
            config.deleteOnExit();
            Files.write(config.toPath(), configJson.getBytes(StandardCharsets.UTF_8));
        }
        AppServer server = new AppServer(0, config).start();
        System.setProperty("app.server.url", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** The view showing the text inside the root, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View findText(Dialog dialog, String text) {
        return findText(dialog.getWindow().getDecorView(), text);
    }

    /** The placeholder ads shown so far (the screens' other dialogs aside). */
    public static List<Dialog> adDialogs() {
        List<Dialog> ads = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (findText(dialog, "Close") != null && findText(dialog, "Ad") != null) {
                ads.add(dialog);
            }
        }
        return ads;
    }

    /** A feed of the ad config for the slot code. */
    public static String feed(String sceneCode, int encorageRate, int screenRate, String additionalFields) {
        return "{\"sceneCode\":\"" + sceneCode + "\",\"allianceType\":\"topon\",\"allianceId\":\"n_" + sceneCode
                + "\",\"encorageAllianceId\":\"r_" + sceneCode + "\",\"screenAllianceId\":\"s_" + sceneCode
                + "\",\"encorageRate\":" + encorageRate + ",\"screenRate\":" + screenRate
                + ",\"additionalFields\":\"" + additionalFields.replace("\"", "\\\"") + "\"}";
    }

    public static String config(int diType, String... feeds) {
        return "{\"uuid\":\"u-1\",\"diType\":" + diType + ",\"feedList\":[" + String.join(",", feeds) + "]}";
    }
}
