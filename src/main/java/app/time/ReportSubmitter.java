package app.time;

import android.app.Activity;

import storage.prefs.PrefsHelper;

/**
 * Records a report sent from a page: the number of reports per page and the time of the last one,
 * kept in the settings store under "report_<page>" and "report_time_<page>" (page = the activity's
 * simple class name).
 */
public final class ReportSubmitter {

    public static void submit(Activity activity) {
        String page = activity.getClass().getSimpleName();
        PrefsHelper.putInt("report_" + page, PrefsHelper.getInt("report_" + page, 0) + 1);
        PrefsHelper.putLong("report_time_" + page, System.currentTimeMillis());
        Logger.info("report submitted from " + page);
    }
}
