package device;

import android.content.Context;
import android.provider.Settings;

public class IdentifierUtil {

    /** The device's identifier for this app: its Android ID, "" when the system gives none. */
    public static String getIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
