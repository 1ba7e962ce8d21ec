package com.nd.cloudatlas.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK私有的SharedPreferences读写
 */
public final class SharedUtil {

    private static final String NAME = "cloudatlas_shared";

    private SharedUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setFloat(Context context, String key, float value) {
        getPreferences(context).edit().putFloat(key, value).apply();
    }

    public static Float getFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }
}
