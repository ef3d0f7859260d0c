/*
 * Reads and writes the private "config" preferences file. The SharedPreferences is loaded lazily
 * on the first call and kept in a static field, so each method uses its Context only for that
 * first load and later calls ignore it. Writes use commit(), which writes synchronously and blocks
 * the caller until it is done. putString2 and getString are synchronized on the class; the other
 * methods are not.
 */
package com.torridex.projectx.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

	/**
	 * Key names for the user fields kept in this file.
	 */
	public static final String userIdKey = "userId";
	public static final String tokenKey = "usertoken";
	public static final String userIconKey = "usericon";
	public static final String userNameKey = "username";
	public static final String userInfoKey = "userInfo";
    private static String preferenceName = "config";

    private static SharedPreferences preferences;

    public static void removePreference(Context context, String name) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SharedPreferencesUtil.preferenceName, Context.MODE_PRIVATE);
        }
        // removePreference, removeAndCommit and remove2 all delete a key the same way.
        preferences.edit().remove(name).commit();
    }

    public synchronized static void putString2(Context context, String name, String value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SharedPreferencesUtil.preferenceName, Context.MODE_PRIVATE);
        }
        preferences.edit().putString(name, value).commit();
    }


    public static void putBoolean2(Context context, String name, boolean value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SharedPreferencesUtil.preferenceName, Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean(name, value).commit();
    }

    /**
     * Returns defaultValue when the key is missing. A key stored as another type makes getBoolean
     * throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String name, boolean defaultValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SharedPreferencesUtil.preferenceName, Context.MODE_PRIVATE);
        }
        return preferences.getBoolean(name, defaultValue);
    }

    public synchronized static String getString(Context context, String name, String defaultValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SharedPreferencesUtil.preferenceName, Context.MODE_PRIVATE);
        }
        // Returns defaultValue when the key is missing.
        return preferences.getString(name, defaultValue);
    }

    public static boolean removeAndCommit(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SharedPreferencesUtil.preferenceName, Context.MODE_PRIVATE);
        }
        // This is the only remove method that returns commit's result, which is true when the
        // write succeeded.
        return preferences.edit().remove(key).commit();
    }

    public static void remove2(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SharedPreferencesUtil.preferenceName, Context.MODE_PRIVATE);
        }
        preferences.edit().remove(key).commit();
    }
}
