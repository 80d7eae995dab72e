package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.module.cjing.api.DidiViewModel;

import app.keepalive.EventReporter;
import storage.prefs.PrefKeys;
import storage.prefs.PrefsHelper;

/**
 * Opens the scene pages and counts how they were opened: the last launch type (1 desk, 2 unlock, 3 time) and the
 * number of launches of each type.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void launch(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchWithType(Context context, int type, Class<? extends Activity> cls) {
        PrefsHelper.putInt(PrefKeys.lunchTypeKey, type);
        String countKey = type == 1 ? PrefKeys.lunchType1Key : type == 2 ? PrefKeys.lunchType2Key : PrefKeys.lunchType3Key;
        PrefsHelper.putInt(countKey, PrefsHelper.getInt(countKey, 0) + 1);
        launch(context, cls);
    }

    /** A scene page came to the front: its launch type is reported, and the periodic report goes when due. */
    public static void trackResume() {
        EventReporter.report(PrefsHelper.getInt(PrefKeys.lunchTypeKey, 0));
        DidiViewModel.throttle.request(true);
    }

    public static void onPageResume() {
        trackResume();
    }
}
