package app.keepalive;

import android.app.Activity;

import app.time.Logger;

/**
 * Event points of the ad and scene pages, written to the debug log (the app's server takes only the exposure and
 * periodic reports).
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(int code) {
        Logger.debug(">>>event report " + code);
    }

    public static void reportTrack(int code) {
        Logger.debug(">>>event track " + code);
    }

    public static void mark(int code) {
        Logger.debug(">>>event mark " + code);
    }

    public static void reportMark(int code) {
        Logger.debug(">>>event report mark " + code);
    }

    public static void reportScreen(Activity activity) {
        Logger.debug(">>>event screen " + activity.getClass().getSimpleName());
    }

    public static void reportStart() {
        Logger.debug(">>>event start");
    }
}
