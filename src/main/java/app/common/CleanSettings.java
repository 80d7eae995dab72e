/*
 * Persists app state for the cleaning features through PrefsHelper, one key per value: flags for
 * whether each feature has been used, the time each feature last ran, and assorted numbers and
 * strings shown to the user. The update methods stamp the current time and return true, and the
 * matching expiry checks compare that stamp with a fixed window: three minutes for most, thirty
 * for the virus checks and five for the immediate clean. A key that was never written reads as 0,
 * so its check reports expired on first use. Every member except saveString is static, so the
 * singleton is needed only for that method.
 */
package app.common;

import storage.prefs.PrefsHelper;

import java.util.HashSet;
import java.util.Set;

//用于缓存一些基础信息
public class CleanSettings {
    /**
     * The JVM initializes Holder once, on first access, so there is a single instance, created
     * only when it is first needed.
     */
    public static class Holder {
        public static final CleanSettings instance = new CleanSettings();

        public static CleanSettings getInstance() {
            return instance;
        }
    }

    public static CleanSettings getInstance() {
        return CleanSettings.Holder.getInstance();
    }

    /**
     * The only instance method; everything else is called statically.
     */
    public void saveString(String key, String value) {
        PrefsHelper.putString(key, value);
    }

    /**
     * The caller's prefix is joined to "last_used_time" with no separator, so "home" writes the
     * key "homelast_used_time".
     */
    public static void updateLastUsedTime(String where, Long time) {
        PrefsHelper.putLong(where + "last_used_time", time);
    }

    //region 功能是否已经使用过
    public static void setCleanAllUsed(boolean isUsed) {
        PrefsHelper.putBoolean("is_used_clean_all", isUsed);
    }

    public static void setWechatUsed(boolean isUsed) {
        PrefsHelper.putBoolean("is_used_wechat", isUsed);
    }

    public static void setJiasuUsed(boolean isUsed) {
        PrefsHelper.putBoolean("is_used_jiasu", isUsed);
    }

    public static void setCoolingUsed(boolean isUsed) {
        PrefsHelper.putBoolean("is_used_coll", isUsed);
    }

    public static void setPowerUsed(boolean isUsed) {
        PrefsHelper.putBoolean("is_used_power", isUsed);
    }

    public static void setNotifyUsed(boolean isUsed) {
        PrefsHelper.putBoolean("is_used_notify", isUsed);
    }
    //endregion

    //region 上次清理时间
    public static boolean updateVirusTime() {
        // Returns true unconditionally, as do the other update methods.
        PrefsHelper.putLong("virus_time", System.currentTimeMillis());
        return true;
    }

    public static boolean updateCleanTime() {
        // The previous time is read before it is overwritten; writing the new stamp first would
        // compare the current time with itself.
        long cleanTime = PrefsHelper.getLong("clean_time", 0);
        // DateUtils measures the day distance between now and the stored time; one or more sets
        // the first-of-day flag, anything less clears it.
        if (DateUtils.daysBetween(System.currentTimeMillis(), cleanTime) >= 1) {
            setCleanTimeFirstOfDay(true);
        } else {
            setCleanTimeFirstOfDay(false);
        }
        PrefsHelper.putLong("clean_time", System.currentTimeMillis());
        return true;
    }

    public static void setCleanTimeFirstOfDay(boolean isFirst) {
        PrefsHelper.putBoolean("clean_time_first_of_day", isFirst);
    }

    public static boolean updateCoolingTime() {
        PrefsHelper.putLong("cooling_time", System.currentTimeMillis());
        return true;
    }

    public static boolean updateNowCleanTime() {
        PrefsHelper.putLong("now_clean_time", System.currentTimeMillis());
        return true;
    }

    public static boolean incrementCleanNum() {
        // Read, increment, write back; an unset count becomes 1 on the first call.
        int cleanNum = PrefsHelper.getInt("clean_num", 0);
        PrefsHelper.putInt("clean_num", ++cleanNum);
        return true;
    }

    public static boolean updateKillVirusOverallTime() {
        PrefsHelper.putLong("kill_virus_overall_time", System.currentTimeMillis());
        return true;
    }


    public static boolean updateSpeedNetworkTime() {
        PrefsHelper.putLong("speed_network_time", System.currentTimeMillis());
        return true;
    }

    public static boolean updatePowerTime() {
        PrefsHelper.putLong("power_time", System.currentTimeMillis());
        return true;
    }

    public static boolean updateNotificationTime() {
        PrefsHelper.putLong("notification_time", System.currentTimeMillis());
        return true;
    }

    public static boolean updateWeCleanTime() {
        PrefsHelper.putLong("weclean_time", System.currentTimeMillis());
        return true;
    }
    //endregion

    //region 上次清理距离当前时间

    public static boolean isSaveAccountDetectionExpired() {
        //距上次账号检测是否已超过三分钟
        long time = PrefsHelper.getLong("save_account_detection_time", 0L);
        // 3 * 60 * 1000 = 180000 ms. A stored time in the future makes the difference negative, so
        // the check reports not expired.
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isSaveWifiDetectionExpired() {
        //距上次wifi检测是否已超过三分钟
        long time = PrefsHelper.getLong("save_wifi_detection_time", 0L);
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isSavePayDetectionExpired() {
        //距上次支付检测是否已超过三分钟
        long time = PrefsHelper.getLong("save_pay_detection_time", 0L);
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isSaveAutoKillVirusExpired() {
        //距上次查病毒是否已超过三分钟
        long time = PrefsHelper.getLong("save_auto_kill_virus_time", 0L);
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isCleanExpired() {
        long time = PrefsHelper.getLong("clean_time", 0L);
        // Shares clean_time with updateCleanTime, so a clean both restarts this window and feeds
        // the first-of-day check.
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isWeCleanExpired() {
        long time = PrefsHelper.getLong("weclean_time", 0L);
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isNotificationExpired() {
        long time = PrefsHelper.getLong("notification_time", 0L);
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isSpeedNetworkExpired() {
        long time = PrefsHelper.getLong("speed_network_time", 0L);
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isPowerExpired() {
        long time = PrefsHelper.getLong("power_time", 0L);
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isCoolingExpired() {
        long time = PrefsHelper.getLong("cooling_time", 0L);
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isSoftCheckExpired() {
        long time = PrefsHelper.getLong("soft_check_time", 0L);
        return System.currentTimeMillis() - time > 3 * 60 * 1000;
    }

    public static boolean isVirusExpired() {
        long time = PrefsHelper.getLong("virus_time", 0L);
        // 30 * 60 * 1000 = 1800000 ms; updateVirusTime writes this key.
        return System.currentTimeMillis() - time > 30 * 60 * 1000;
    }

    public static boolean isKillVirusOverallExpired() {
        long time = PrefsHelper.getLong("kill_virus_overall_time", 0L);
        // Same thirty-minute window, restarted by updateKillVirusOverallTime.
        return System.currentTimeMillis() - time > 30 * 60 * 1000;
    }

    public static boolean isNowCleanExpired() {
        long time = PrefsHelper.getLong("now_clean_time", 0L);
        // 5 * 60 * 1000 = 300000 ms, restarted by updateNowCleanTime.
        return System.currentTimeMillis() - time > 5 * 60 * 1000;
    }
    //endregion

    public static boolean setRunCheckAll(boolean isRunCheckAll) {
        PrefsHelper.putBoolean("run_is_check_all", isRunCheckAll);
        return true;
    }

    public static boolean setRunCachesCheckAll(boolean isRunCheckAll) {
        PrefsHelper.putBoolean("run_caches_is_check_all", isRunCheckAll);
        return true;
    }

    public static boolean setMulRunCachesCustom(float num) {
        // Stored as a float and read back with a default of 1 when unset.
        PrefsHelper.putFloat("mul_run_caches_custom", num);
        return true;
    }

    public static float getMulRunCachesCustom() {
        return PrefsHelper.getFloat("mul_run_caches_custom", 1);
    }

    public static void setAllVirusKillNum(int num) {
        PrefsHelper.putInt("all_virus_kill_num", num);
    }

    public static int getAllVirusKillNum() {
        // Reads 2100 until a value is set.
        return PrefsHelper.getInt("all_virus_kill_num", 2100);
    }

    public static int getVirusDays() {
        long virusEndTime = PrefsHelper.getLong("virus_time", 0L);
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - virusEndTime;
        // A time that was never recorded gives 0 days; the difference computed above is then
        // unused.
        if (virusEndTime == 0)
            return 0;
        long hours = diff / 1000 / 60 / 60;
        // The cast applies to hours before the division, so whole hours are truncated to int and
        // then divided by 24: 50 hours gives 2 days, 23 hours gives 0.
        return (int) hours / 24;
    }

    public static String getSaveOneKeySpeedNum() {
        // Shares its key with setOneKeySpeedNum and reads "20" until that is called.
        return PrefsHelper.getString("save_one_key_speed_num", "20");
    }

    public static void setBackgroundScanSize(long num) {
        PrefsHelper.putLong("background_scan_size", num);
    }

    public static void setCleanStorageNum(String value, String unit) {
        // Stored as one "value:unit" string, e.g. "201" and "MB" become "201:MB", which is also
        // the default the getter returns.
        PrefsHelper.putString("save_clean_storage_num", value + ":" + unit);
    }

    public static String getCleanStorageNum() {
        return PrefsHelper.getString("save_clean_storage_num", "201:MB");
    }

    public static void setOneKeySpeedNum(String num) {
        PrefsHelper.putString("save_one_key_speed_num", num);
    }

    //region 通知清理
    public static boolean isCleanNotificationEnabled() {
        // Enabled when the key has never been written.
        return PrefsHelper.getBoolean("key_enable_clean_notification", true);
    }

    /** Packages whose notifications are not cleaned; empty until one is added. */
    public static Set<String> getDisabledPackagesOrDefault() {
        // Copied into a new HashSet so the add and remove below change a separate set, which is
        // then written back whole.
        return new HashSet<>(PrefsHelper.getStringSet("notify_disabled_packages", new HashSet<>()));
    }

    public static void addDisabledPackages(String pkg) {
        Set<String> packages = getDisabledPackagesOrDefault();
        // Adding a package that is already present leaves the set unchanged but still rewrites it.
        packages.add(pkg);
        PrefsHelper.putStringSet("notify_disabled_packages", packages);
    }

    public static void removeDisabledPackage(String pkg) {
        Set<String> packages = getDisabledPackagesOrDefault();
        // Removing a package that is absent changes nothing apart from the rewrite.
        packages.remove(pkg);
        PrefsHelper.putStringSet("notify_disabled_packages", packages);
    }
    //endregion

    public static void setWarnedPrivacyRandomIds(String ids) {
        PrefsHelper.putString("warned_privacy_random_ids", ids);
    }
    public static String getWarnedPrivacyRandomIds() {
        // Empty string until the setter stores a value.
        return PrefsHelper.getString("warned_privacy_random_ids", "");
    }
    public static void setWarnedNetworkRandomIds(String ids) {
        PrefsHelper.putString("warned_network_random_ids", ids);
    }
    public static void setSaveCoolNum(int num) {
        PrefsHelper.putInt("save_cool_num", num);
    }
    public static int getSaveCoolNum() {
        // Reads 4 until a value is set.
        return PrefsHelper.getInt("save_cool_num", 4);
    }

    public static String getWarnedNetworkRandomIds() {
        return PrefsHelper.getString("warned_network_random_ids", "");
    }

    /**
     * 清理电池中已经清理完成的时间长度
     */
    public static void setRandomCleanedBatteryMinutes(int minutes) {
        PrefsHelper.putInt("random_cleaned_battery_minutes", minutes);
    }

    /**
     * 清理电池中已经清理完成的时间长度
     */
    public static int getRandomCleanedBatteryMinutes() {
        // Reads 20 minutes until a value is set.
        return PrefsHelper.getInt("random_cleaned_battery_minutes", 20);
    }

    public static boolean setLengthenAwaitTime(String value) {
        PrefsHelper.putString("LengthenAwaitTime", value);
        return true;
    }

    /***
     * 存储网络测试网速结果
     */
    public static boolean setSpeedNetworkValue(String value) {
        PrefsHelper.putString("speed_network_value", value);
        return true;
    }

    /**
     * @return 默认值为20
     */
    public static String getSpeedNetworkValue() {
        return PrefsHelper.getString("speed_network_value", "20");
    }

}
