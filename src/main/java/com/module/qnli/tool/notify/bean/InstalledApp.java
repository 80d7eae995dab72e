/*
 * Plain data holder for one installed package's details; the settings fragment reads its appName
 * when building its list.
 */
package com.module.qnli.tool.notify.bean;

import androidx.annotation.Keep;

import java.util.HashSet;

@Keep
public class InstalledApp {
    public static final int APK_SYS = 0;
    public static final int APK_USER = 1;

    /**
     * The string fields start as empty strings rather than null, while storeLocation and
     * signatures start null.
     */
    public String packageName = "";
    public String versionName = "";
    public int versionCode;
    public String appName = "";
    public int flag;
    public String size = "";
    public int uid;

    public long totalFileSize = 0;
    public long lastUpdateTime = 0;
    public String storeLocation;
    public int store;
    public int flags;
    public HashSet<String> signatures;
    public boolean isSignedWithSysSignature;


}
