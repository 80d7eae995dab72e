package com.prilatia.core.sign;

import figr.BuglySign;

import app.time.AppInfo;

public class NtUtils {

    static {
        // The library loads in the static initializer, so it is in place before any native method
        // here runs, and a load failure shows up on first use of the class.
        System.loadLibrary(BuglySign.getNativeName());
    }

    /**
     * Overloads without a suffix argument pass AppInfo.getSignatureSuffix() to the native overload
     * of the same name.
     */
    public static String toSo01(int index) {
        return toSo01(AppInfo.getSignatureSuffix(), index);
    }

    public static native boolean classaseiftyy(String signatureSuffix, int index);

    public static boolean classaseiftyy(int index) {
        return classaseiftyy(AppInfo.getSignatureSuffix(), index);
    }

    public static native boolean startActivityy(String signatureSuffix, int index);

    /**
     * Forwards to the native startActivityy, not to a method of its own name.
     */
    public static boolean realStartActivity(int index) {
        return startActivityy(AppInfo.getSignatureSuffix(), index);

    }

    public static native String toString116(String signatureSuffix, String classPath);

    public static String toString116(String classPath) {
        return toString116(AppInfo.getSignatureSuffix(), classPath);
    }

    public static native String toSo01(String signatureSuffix, int integer);

    public static native int toInt0(int index);

    public static native int toInt1(int index);

    public static native String toString0(String signatureSuffix, String string);

    public static String toString0(String string) {
        return toString0(AppInfo.getSignatureSuffix(), string);
    }

    public static native String toString1(String signatureSuffix, String string);

    public static String toString1(String string) {
        return toString1(AppInfo.getSignatureSuffix(), string);
    }

    public static native String toString500();

    public static native String toString501();

    public static native String toString502();

    public static native String toString503();

    public static native String toString504();

    public static native String toString505();

    public static native String toString506();

    public static native String toString508(int index);

    public static native String toString509(int index);

    public static native String toString507(String signatureSuffix, int string);

    public static String toString507(int string) {
        return toString507(AppInfo.getSignatureSuffix(), string);
    }
}
