package storage.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.common.CleanSettings;
import app.context.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void secondAccessorsShareTheStoreAndGateFeatures() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        PrefsHelper.prefs = null;

        // The clean page writes the result with putString2; the home screen reads it with getString.
        PrefsHelper.putString2("mkv_key_home_cleaned_data", "{\"totalSize\":5}");
        assertEquals("{\"totalSize\":5}", PrefsHelper.getString("mkv_key_home_cleaned_data", ""));

        // A feature never run is due; right after it runs, its cool-down holds it back.
        assertTrue(CleanSettings.isNowCleanExpired());
        CleanSettings.updateNowCleanTime();
        assertFalse(CleanSettings.isNowCleanExpired());
    }
}
