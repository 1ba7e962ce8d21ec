package com.nd.sdp.android.rnnews.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 共享参数工具类。
 */
public class SharedPreferenceUtil {

    /**
     * 获取指定名字的SharedPreferences。
     *
     * <p>需要对判空，及spName的合法性判断。
     *
     * @param context
     * @param spName
     * @return SharedPreferences
     */
    private static SharedPreferences getSharedPreference(Context context, final String spName) {
        // Returns null for a null context or an empty name.
        if (context != null && !TextUtils.isEmpty(spName)) {
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * 获取sharedPreference的editor。
     *
     * @param context
     * @param spName
     * @return SharedPreferences.Editor
     */
    private static SharedPreferences.Editor getEditor(Context context, final String spName) {
        // After this guard, getSharedPreference cannot return null.
        if (context == null || TextUtils.isEmpty(spName)) {
            return null;
        }
        SharedPreferences sp = getSharedPreference(context, spName);
        return sp.edit();
    }

    /**
     * string类型放入Preference。
     *
     * @param context Context
     * @param spName String
     * @param key String
     * @param value String
     */
    public static void saveStringPreference(Context context, final String spName, final String key, final String value) {
        // Invalid arguments drop the write silently. The same rule holds for every save and remove
        // method here.
        if (context == null || TextUtils.isEmpty(spName)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context, spName);
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread, and its result is not checked.
        editor.commit();
    }

    /**
     * 放入long类型数据。
     *
     * @param context Context
     * @param spName String
     * @param key String
     * @param value long
     */
    public static void saveLongPreference(final Context context, final String spName, final String key, final long value) {
        if (context == null || TextUtils.isEmpty(spName)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context, spName);
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 根据key获取string值。
     *
     * @param context Context
     * @param spName String
     * @param key String
     * @return String 不存在或参数无效时返回空字符串
     */
    public static String getStringPreference(final Context context, final String spName, final String key) {
        String value = "";
        if (context == null || TextUtils.isEmpty(spName)) {
            return value;
        }
        SharedPreferences sp = getSharedPreference(context, spName);
        // A missing key gives "", which looks the same as a stored empty string.
        value = sp.getString(key, "");
        return value;
    }

    /**
     * long类型。
     *
     * @param context Context
     * @param spName String
     * @param key String
     * @return long 不存在或参数无效时返回0
     */
    public static long getLongPreference(final Context context, final String spName, final String key) {
        long value = 0;
        if (context == null || TextUtils.isEmpty(spName)) {
            return value;
        }
        SharedPreferences sp = getSharedPreference(context, spName);
        // A missing key gives 0, which looks the same as a stored 0.
        value = sp.getLong(key, 0);
        return value;
    }

    /**
     * int
     *
     * @param context Context
     * @param spName String
     * @param key String
     * @param value int
     */
    public static void saveIntPreference(final Context context, final String spName, final String key, final int value) {
        if (context == null || TextUtils.isEmpty(spName)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context, spName);
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * int
     *
     * @param context Context
     * @param spName String
     * @param key String
     * @param defValue int，当key不存在时的默认值
     * @return int
     */
    public static int getIntPreference(final Context context, final String spName, final String key, final int defValue) {
        // There is no guard here, so callers must pass a non-null context and a non-empty spName.
        SharedPreferences sp = getSharedPreference(context, spName);
        return sp.getInt(key, defValue);
    }

    /**
     * 清除指定preference文件中的某一项数据。
     *
     * @param context Context
     * @param spName String
     * @param key String
     */
    public static void removePreference(Context context, final String spName, final String key) {
        if (context == null || TextUtils.isEmpty(spName)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context, spName);
        editor.remove(key);
        editor.commit();
    }

    /**
     * Boolean
     *
     * @param context Context
     * @param spName String
     * @param key String
     * @param defaultValue boolean
     * @return boolean 不存在时返回defaultValue
     */
    public static boolean getBooleanPreference(final Context context, final String spName, final String key, final boolean defaultValue) {

        // Same precondition as getIntPreference: the context must be non-null and spName
        // non-empty.
        SharedPreferences sp = getSharedPreference(context, spName);
        return sp.getBoolean(key, defaultValue);

    }

    /**
     * boolean
     *
     * @param context Context
     * @param spName String
     * @param key String
     * @param value boolean
     */
    public static void saveBooleanPreference(Context context, final String spName, final String key, final boolean value) {
        if (context == null || TextUtils.isEmpty(spName)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context, spName);
        editor.putBoolean(key, value);
        editor.commit();
    }

}
