/*
 * Stores and reads single typed values in a private SharedPreferences file shared by the transport
 * layer, opening it by name through the given Context on every call. Each method treats a null or
 * empty key as invalid: saves are skipped, and reads return a fallback without touching the file.
 * Writes use commit, so they have finished when the method returns.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TransportCommonSharedPrefUtils {
    public static final String CONFIG_NAME = "transportLayer_common_config";

    public static void saveString(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Only the key is checked; the value is stored as given.
        getDefault(context).edit().putString(key, value).commit();
    }

    public static void saveLong(Context context, String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getDefault(context).edit().putLong(key, value).commit();
    }

    public static void saveInt(Context context, String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getDefault(context).edit().putInt(key, value).commit();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getDefault(context).edit().putBoolean(key, value).commit();
    }

    /**
     * A missing key and an invalid key both read as "".
     */
    public static String getString(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return getDefault(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return getDefault(context).getBoolean(key, defaultValue);
    }

    /**
     * Missing or invalid keys read as 0; the overload below lets the caller choose that fallback
     * instead.
     */
    public static long getLong(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        return getDefault(context).getLong(key, 0);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return getDefault(context).getLong(key, defaultValue);
    }

    /**
     * Returns defaultValue both when the key is empty and when nothing is stored under it.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        return getDefault(context).getInt(key, defaultValue);
    }

    private static SharedPreferences getDefault(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }
}
