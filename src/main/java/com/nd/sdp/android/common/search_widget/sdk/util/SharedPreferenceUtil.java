/*
 * Thin wrappers over Android SharedPreferences that open a named private preferences file on each
 * call and read or write one typed value. Save and read methods ignore a null or empty key: saves
 * do nothing and reads return their default (empty string, 0, or the caller's default). Writes use
 * commit, so they finish on the calling thread before returning.
 */
package com.nd.sdp.android.common.search_widget.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class SharedPreferenceUtil {

    public static void saveString(Context context, String preferenceName, String key, String content) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getDefault(context, preferenceName).edit().putString(key, content).commit();
    }

    public static void saveLong(Context context, String preferenceName, String key, long content) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getDefault(context, preferenceName).edit().putLong(key, content).commit();
    }

    public static void saveInt(Context context, String preferenceName, String key, int content) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getDefault(context, preferenceName).edit().putInt(key, content).commit();
    }

    public static String getString(Context context, String preferenceName, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // An absent key yields the empty string, which the history store treats as no data.
        return getDefault(context, preferenceName).getString(key, "");
    }

    public static long getLong(Context context, String preferenceName, String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        // An absent key yields 0; the overload below lets the caller choose the fallback.
        return getDefault(context, preferenceName).getLong(key, 0);
    }

    public static long getLong(Context context, String preferenceName, String key, long defaultVal) {
        if (TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        return getDefault(context, preferenceName).getLong(key, defaultVal);
    }

    public static int getInt(Context context, String preferenceName, String key, int defaultVal) {
        if (TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        return getDefault(context, preferenceName).getInt(key, defaultVal);
    }

    public static void delete(Context context, String preferenceName, String key) {
        // There is no empty-key guard here, unlike the save and read methods; the key goes
        // straight to remove.
        getDefault(context, preferenceName).edit().remove(key).commit();
    }

    /**
     * 获取默认的 SharedPreference
     */
    private static SharedPreferences getDefault(Context context, String preferenceName) {
        // MODE_PRIVATE limits the file to this app; the name is used as given, so different
        // token-based names open different files.
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

}
