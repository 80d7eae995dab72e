/*
 * Defines integer ids for app functions. Cleaning and speed-up features use 1 to 9, and security
 * features use 101 to 110, each an offset from a private base of 100. The nested Companion,
 * reached through the static Companion field, tells the two groups apart by comparing an id
 * against that base.
 */
package com.module.qnli.home.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class FunctionIndentity {
    /**
     * Changing this base shifts every SECURITY + n id and the isSecurity boundary together.
     */
    private static final int SECURITY = 100;

    /**
     * 一键清理
     */
    public static final int ONE_KEY_CLEAN = 1;
    /**
     * 一键加速
     */
    public static final int ONE_KEY_ACC = 2;
    /**
     * 杀毒
     */
    public static final int KILL_VIRUS = 3;
    /**
     * 电池清理
     */
    public static final int BATTERY_CLEAN = 4;
    /**
     * 微信清理
     */
    public static final int WX_CLEAN = 5;
    /**
     * 手机降温
     */
    public static final int COOL_CLEAN = 6;
    /**
     * 通知清理
     */
    public static final int NOTIFY_CLEAN = 7;
    /**
     * 网络加速
     */
    public static final int NETWORK_ACC = 8;
    /**
     * 大文件清理
     */
    public static final int BIG_FILE_CLEAN = 9;
    /**
     * 帐号安全
     */
    public static final int ACCOUNT_DETECTION = SECURITY + 1;
    /**
     * 支付安全
     */
    public static final int PAY_DETECTION = SECURITY + 2;
    /**
     * 自动查杀
     */
    public static final int AUTO_KILL_VIRUS = SECURITY + 3;
    /**
     * 软件检测
     */
    public static final int SOFT_DETECTION = SECURITY + 4;
    /**
     * 联网检测
     */
    public static final int WIFI_DETECTION = SECURITY + 5;
    /**
     * 病毒库升级
     */
    public static final int VIRUS_WAREHOUSE_UPDATE = SECURITY + 6;
    /**
     * 一键查杀
     */
    public static final int ALL_KILL_VIRUS = SECURITY + 7;
    /**
     * 摄像头安全
     */
    public static final int CAMERA_DETECTION = SECURITY + 8;
    /**
     * 电池医生
     */
    public static final int BATTERY_DOCTOR = SECURITY + 9;
    /**
     * 一键卸载
     */
    public static final int UN_INSTALL = SECURITY + 10;

    /**
     * This is the single shared instance callers use, as in
     * FunctionIndentity.Companion.isSecurity(id).
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; the static field passes null and the call delegates to
         * the private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * This is true only for the SECURITY + n ids. The plain ids 1 to 9 and 100 itself give
         * false.
         */
        public final boolean isSecurity(int functionId) {
            // There is no upper bound: KILL_VIRUS (3) gives false, UN_INSTALL (110) gives true,
            // and an id such as 200 would also give true.
            return functionId > SECURITY;
        }
    }
}
