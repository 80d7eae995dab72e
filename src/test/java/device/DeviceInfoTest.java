/*
 * Tests the device identifier helpers and MD5. The first test reads the Android id from secure
 * settings both directly and through initAndroidId, and checks two MD5 digests. The second covers
 * the rules: the emulator id counts as empty, IMEI and MEID are empty on the default API level,
 * and only below API 26 is the 14-digit MEID returned. It ends with the minNonEmpty choices and an
 * unknown system property.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import app.context.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
    }

    @Test
    public void identifiersAndMd5ComeBackRight() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        assertEquals("a1b2c3d4e5f60718", DeviceInfo.getAndroidId());

        // The cached field is emptied so the next check shows initAndroidId fills it again.
        DeviceInfo.androidId = "";
        DeviceInfo.initAndroidId();
        // Polls for at most about two seconds, 100 tries of 20 ms, so the check holds whether the
        // field is filled at once or later.
        for (int i = 0; i < 100 && DeviceInfo.androidId.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("a1b2c3d4e5f60718", DeviceInfo.androidId);

        // These are the standard lowercase hex MD5 digests of "abc" and of the empty string.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
    }

    @Test
    public void identifierRules() {
        // The emulator's well-known id counts as none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("", DeviceInfo.getAndroidId());

        // No READ_PHONE_STATE, then API 29+: no IMEI either way.
        assertEquals("", DeviceInfo.getImei());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("", DeviceInfo.getMeid());

        // Below API 26, with no system property: the 14-digit MEID is kept, the 15-digit IMEI is not.
        shadowOf(DeviceInfo.getTelephonyManager()).setDeviceId("A0000038BDA4C6");
        shadowOf(DeviceInfo.getTelephonyManager()).setDeviceId(2, "356938035643809");
        // SDK_INT is forced to 25 only around this one call; the finally block puts 35 back even
        // when the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            assertEquals("A0000038BDA4C6", DeviceInfo.getMeid());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }

        // Traces: "35" and "34" give "34"; an empty second value leaves "35"; null and empty give
        // "".
        assertEquals("34", DeviceInfo.minNonEmpty("35", "34"));
        assertEquals("35", DeviceInfo.minNonEmpty("35", ""));
        assertEquals("", DeviceInfo.minNonEmpty(null, ""));
        assertEquals("", DeviceInfo.getSystemProperty("no.such.key"));
    }
}
