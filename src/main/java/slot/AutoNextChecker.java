package slot;

import adslot.AdSlot;

/**
 * Which slots load their next ad into the cache while the current one is shown: the in-app slots that show again
 * soon (home and finish-page interstitials, the mine tab's native ad). Scene pages show one ad and close.
 */
public final class AutoNextChecker {
    public static final AutoNextChecker instance = new AutoNextChecker();

    public boolean isAutoNext(AdSlot slot) {
        return slot == AdSlot.C_HOME_CP || slot == AdSlot.C_IN_CP || slot == AdSlot.C_IN_NA;
    }
}
