/*
 * Each Companion method builds one settings intent and passes it to the shared open routine. That
 * routine adds the new-task flag for non-activity contexts and falls back to the main settings
 * page when nothing handles the intent.
 */
package navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings pages: memory (running apps), storage, battery, device info and this
 * app's details. A page the device lacks falls back to the main settings page.
 */
public final class SettingsNavigator {

    /**
     * The single Companion instance; Java callers reach the pages through
     * SettingsNavigator.Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        public final void openMemory(Context context) {
            open(context, new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }

        public final void openStorage(Context context) {
            open(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
        }

        public final void openBattery(Context context) {
            open(context, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
        }

        public final void openDevice(Context context) {
            open(context, new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
        }

        public final void openAppSettings(Context context) {
            if (context == null) {
                return;
            }
            // The package URI aims the details page at this app rather than at a chosen one.
            open(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)));
        }

        private void open(Context context, Intent intent) {
            if (context == null) {
                return;
            }
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; an
            // activity context opens the page in its own task.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The fallback copies the original intent's flags so a non-activity context still
                // gets NEW_TASK; if this page is also missing, the exception propagates.
                context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(intent.getFlags()));
            }
        }
    }
}
