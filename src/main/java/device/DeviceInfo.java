/*
 * Reads device identifiers through the context from ContextHolder: the Android ID from secure
 * settings, and IMEI or MEID from TelephonyManager, a hidden system property or hidden overloads
 * reached by reflection. getImeiOrMeid picks its source by SDK level, collects up to two
 * candidates and merges them with minNonEmpty, so getImei and getMeid share one path.
 * initAndroidId fills the shared static androidId on a background thread through IdentifierUtil,
 * so readers may still see "" until that task ends. Many failures become "" rather than an
 * exception.
 */
package device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import context.ContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceInfo {
    /**
     * Starts as "" and is written only by the task that initAndroidId submits; callers read the
     * public field directly.
     */
    public static String androidId = "";

    /**
     * Returns at once. Each call creates a new single-thread executor that fills in androidId
     * later and ends once that task is done.
     */
    public static void initAndroidId() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            androidId = IdentifierUtil.getIdentifier(ContextHolder.getContext());

                        } catch (Exception e) {
                            // A failure is only printed, leaving androidId at its previous value.
                            e.printStackTrace();
                        }
                    }
                });
        executor.shutdown();
    }

    @SuppressLint({"HardwareIds"})
    public static String getAndroidId() {
        String androidId =
                Settings.Secure.getString(ContextHolder.getContext().getContentResolver(),
                        "android_id");
        // One fixed value is rejected like a missing setting, so both it and null come back as "".
        if (!"9774d56d682e549c".equals(androidId)) {
            return androidId == null ? "" : androidId;
        } else {
            return "";
        }
    }

    public static String getImei() {
        return DeviceInfo.getImeiOrMeid(true);
    }

    public static String getImeiForSlot(int slot) {
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            // The getImei(int) overload is found by reflection; any exception from lookup or call
            // yields "", while a null from the call is returned as null.
            Method getImeiMethod = telephonyManager.getClass().getMethod("getImei", int.class);
            return (String) getImeiMethod.invoke(telephonyManager, slot);
        } catch (Exception ignore) {
        }
        return "";
    }

    public static String getMeid() {
        return DeviceInfo.getImeiOrMeid(false);
    }

    public static String getImeiOrMeid(boolean getImei) {
        // Checked before any telephony call, so without READ_PHONE_STATE both getImei and getMeid
        // return "".
        if (lacksPermission(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        String id1 = "";
        String id2 = "";
        // From Android 10 (Q) on, no identifier is read at all and "" is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        TelephonyManager tm = getTelephonyManager();
        // On O and later both slots 0 and 1 are queried; a null from either counts as empty in
        // minNonEmpty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getImei) {
                id1 = tm.getImei(0);
                id2 = tm.getImei(1);
            } else {
                id1 = tm.getMeid(0);
                id2 = tm.getMeid(1);
            }
        } else {
            // Before O a system property is tried first: "A,B" gives two candidates, while any
            // other count keeps only the first item, e.g. "A,B,C" yields "A".
            String property = getSystemProperty(getImei ? "ril.gsm.imei" : "ril.cdma.meid");
            if (!TextUtils.isEmpty(property)) {
                String[] ids = property.split(",");
                if (ids.length == 2) {
                    id1 = ids[0];
                    id2 = ids[1];
                } else {
                    id1 = ids[0];
                }
            } else {
                // When the property is empty, the default device ID and a second one from the
                // getDeviceId(int) overload, asked for index 1 or 2 depending on the type, are
                // used instead.
                id1 = tm.getDeviceId();
                String id0;
                try {
                    Method getDeviceIdMethod =
                            tm.getClass().getMethod("getDeviceId", Integer.TYPE);
                    id0 = (String) getDeviceIdMethod.invoke(tm, getImei ? 1 : 2);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    id0 = "";
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    id0 = "";
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    id0 = "";
                }
                // Drop values whose length does not fit the requested identifier type
                if (getImei) {
                    // IMEI candidates need at least 15 chars, so a 16-char value passes; the MEID
                    // branch below instead requires exactly 14.
                    if (id1 != null && id1.length() < 15) {
                        id1 = "";
                    }
                    if (id0 != null && id0.length() < 15) {
                        id0 = "";
                    }
                } else {
                    if (id1 != null && id1.length() != 14) {
                        id1 = "";
                    }
                    if (id0 != null && id0.length() != 14) {
                        id0 = "";
                    }
                }
                id2 = id0;
            }
        }
        // With candidates "35B" and "35A" the result is "35A"; with "" and "35B" it is "35B".
        return minNonEmpty(id1, id2);
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(ContextHolder.getContext(), permission) != PackageManager.PERMISSION_GRANTED;
    }

    // Returns the non-empty value, or the lexicographically smaller one if both are set
    public static String minNonEmpty(String a, String b) {
        final boolean ea = TextUtils.isEmpty(a);
        final boolean eb = TextUtils.isEmpty(b);
        if (ea && eb) {
            return "";
        } else if (!ea && !eb) {
            // compareTo orders by UTF-16 code units, so uppercase sorts first: "A1" wins over
            // "a1".
            return a.compareTo(b) <= 0 ? a : b;
        } else {
            // Exactly one is empty here, null included via TextUtils.isEmpty, so the other one is
            // returned.
            return ea ? b : a;
        }
    }

    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is not public API, so its static get(key, "") is called by
            // reflection; an unset key and any reflective failure both give "".
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method systemProperties_get =
                    clz.getMethod("get", new Class[] {String.class, String.class});
            return (String) systemProperties_get.invoke(clz, new Object[] {key, ""});
        } catch (Exception e) {

        }
        return "";
    }
}
