package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;

/**
 * Values the core SDK keeps for the signed-in user: one preference file per user uri.
 */
public final class IMSharedPreferenceUtils {
    private static final String SP_NAME = "im_core_sdk_";

    private IMSharedPreferenceUtils() {
    }

    private static SharedPreferences getSp() {
        Context context = IMSDKGlobalVariable.getContext();
        return context.getSharedPreferences(SP_NAME + IMSDKGlobalVariable.getCurrentUri(), Context.MODE_PRIVATE);
    }

    public static void saveInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getSp().getInt(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        return getSp().getLong(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }
}
