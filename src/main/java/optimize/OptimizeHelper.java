package optimize;

import android.app.Activity;

import com.module.qnli.tool.notify.activity.NotifyCleanGuideActivity;

/**
 * Opens the home's optimize tool: type 0 is the notification cleaner (its cool-down is the
 * notification time, and it finishes on finish page 7).
 */
public class OptimizeHelper {

    public static void start(Activity activity, int type) {
        if (activity != null && type == 0) {
            NotifyCleanGuideActivity.launch(activity);
        }
    }
}
