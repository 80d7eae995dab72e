/*
 * Wraps one SharedPreferences file in static typed getters and setters. Every call goes through
 * getPrefs, which opens the file on first use from the application held by AppContextHolder and
 * reuses it afterwards, so that application must be set before any read or write.
 */
package storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppContextHolder;

import java.util.Set;

import config.AppConfig;

public  class PrefsHelper {

    /**
     * The file name comes from the same AppConfig getBaseKey call that PrefKeys uses as its key
     * prefix, and is read once when the class is initialized.
     */
    public static final String prefsName =  AppConfig.instance.getBaseKey();
    public static SharedPreferences prefs;


    /**
     * Each setter writes with commit, which blocks the calling thread until the write finishes and
     * returns whether it succeeded.
     */
    public static boolean putLong(String key,long value){
        return getPrefs().edit().putLong(key,value).commit();
    }
    /**
     * Getters return the given default when the key is absent; reading a key that was written with
     * another type throws ClassCastException.
     */
    public static long getLong(String key,long defaultValue){
        return getPrefs().getLong(key,defaultValue);
    }


    /**
     * A null value fails with NullPointerException when it is unboxed for putBoolean.
     */
    public static boolean putBoolean(String key, Boolean value){
        return getPrefs().edit().putBoolean(key,value).commit();
    }
    public static boolean getBoolean(String key,boolean defaultValue){
        return getPrefs().getBoolean(key,defaultValue);
    }
    public static boolean putString(String key,String value){
        return getPrefs().edit().putString(key,value).commit();
    }

    public static boolean putInt(String key,int value){
        return getPrefs().edit().putInt(key,value).commit();
    }
    public static int getInt(String key,int defaultValue){
        return getPrefs().getInt(key,defaultValue);
    }


    public static boolean putFloat(String key,float value){
        return getPrefs().edit().putFloat(key,value).commit();
    }
    public static float getFloat(String key,float defaultValue){
        return getPrefs().getFloat(key,defaultValue);
    }

    public static String getString(String key,String defaultValue){
        return getPrefs().getString(key,defaultValue);
    }

    public static boolean putStringSet(String key, Set<String> value){
        return getPrefs().edit().putStringSet(key,value).commit();
    }
    public static Set<String> getStringSet(String key,Set<String> defaultValue){
        return getPrefs().getStringSet(key,defaultValue);
    }

    /*
     * put(String, Boolean) is putBoolean on the same file; a key is read with the type it was
     * written with.
     */
    public static boolean put(String key, Boolean value){
        return putBoolean(key,value);
    }

    public static  SharedPreferences  getPrefs() {
        if (prefs == null) {
            prefs = AppContextHolder.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
