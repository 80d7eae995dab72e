/*
 * Checks the cool-down of the now-clean feature in CleanSettings: it reports expired before any
 * run is recorded, and not expired right after updateNowCleanTime.
 */
package storage.prefs;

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
    public void aFeatureIsDueUntilItRunsThenItsCoolDownHoldsItBack() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // PrefsHelper.prefs is static and may keep a value from an earlier test; it is cleared
        // after the application is set so the next use starts over.
        PrefsHelper.prefs = null;

        // A feature never run is due; right after it runs, its cool-down holds it back.
        assertTrue(CleanSettings.isNowCleanExpired());
        CleanSettings.updateNowCleanTime();
        assertFalse(CleanSettings.isNowCleanExpired());
    }
}
