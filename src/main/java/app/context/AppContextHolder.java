package app.context;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for code that has no Context of its own. The Application sets it in
 * onCreate; until then both getters return null.
 */
public class AppContextHolder {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
