/*
 * Builds the preference key names by suffixing the application's base key, so every key shares one
 * prefix. All values are computed once in the static block when the class is first used, which
 * requires AppConfig.instance to be ready by then.
 */
package storage.prefs;

import config.AppConfig;

public class PrefKeys {

    public static final  String    baseKey;


    public static final    String  agreeKey;


    public static final    String   oaidKey;

    public static final    String   oaidAesKey;

    public  static final String   privateClickKey;
    public static final String goodEvaluateKey;

    public static final  String   biddKey;

    public static final   String   cfgMsKey;

    public static final    String   cjItemKey;

    public static final    String   didiKey;

    public static final   String  didiCountKey;

    public static final    String  countDiKey;

    public static final String lunchTypeKey;

    public static final    String   lunchType1Key;

    public static final     String     lunchType2Key;

    public  static final  String     lunchType3Key;

    public static final    String   wallCountKey;


    public static final  String  wallSetKey;

    public static final    String    wallCountMsKey;

    public static final String AD_FLAG;

    public static final String AD_LEVEL;

    public static final String AD_WEIGHT;

    static {
        // Each key is baseKey plus a fixed suffix; with a base key of "app", agreeKey becomes
        // "app_agree" and AD_WEIGHT becomes "app_ad_weight". Changing a suffix moves the value to
        // a new key, so data stored under the old key is no longer read.
        baseKey = AppConfig.instance.getBaseKey();
        agreeKey = baseKey+"_agree";

        oaidKey = baseKey+"_oaid";

        oaidAesKey = baseKey+"y_oaid_aes";

        privateClickKey = baseKey+"_private_click";

        goodEvaluateKey = baseKey+"_good_evaluate";

        biddKey = baseKey+"_bidd";

        cfgMsKey = baseKey+"_cfg_ms";

        cjItemKey = baseKey+"_cj_item";

        didiKey = baseKey+"_didi";

        didiCountKey = baseKey+"_didi_count";

        countDiKey = baseKey+"_count_di";

        lunchTypeKey = baseKey+"_lunch_type";

        lunchType1Key = baseKey+"_lunch_type1";

        lunchType2Key = baseKey+"_lunch_type2";

        lunchType3Key = baseKey+"_lunch_type3";

        wallCountKey = baseKey+"_wall_count";

        wallSetKey = baseKey+"_wall_set";

        wallCountMsKey = baseKey+"_wall_count_ms";

        AD_FLAG = baseKey+"_ad_flag";

        AD_LEVEL = baseKey+"_ad_level";

        AD_WEIGHT = baseKey+"_ad_weight";
    }

}
