/*
 * Wraps SharedPreferenceUtil so that every value is kept in the one preference file named by
 * SP_FILE_NAME. Most methods take a boolean flag; when it is true, the key becomes specific to the
 * current user because the user id is appended to it. The two int overloads without the flag use
 * the key unchanged. Reads and writes of the same entry must pass the same flag, or they address
 * different keys.
 */
package com.nd.sdp.android.rnnews.utils;

import android.content.Context;

public class RNNewsSpHelper {

    /**
     * Public key constant, stored as given or with the user id appended, depending on the flag the
     * caller passes.
     */
    public static final String KEY_NEWS_MAX_TS_DATA = "KEY_NEWS_MAX_TS_DATA";
    private static final String SP_FILE_NAME = "rnnews_sf";

    /**
     * With isLoginInfo true, the string form of AppUtil.getUid() is appended, so key
     * "KEY_NEWS_MAX_TS_DATA" and uid 42 give "KEY_NEWS_MAX_TS_DATA42". With false, the key is
     * returned as is.
     */
    private static String applyLoginInfo(String key, boolean isLoginInfo) {
        return isLoginInfo ? new StringBuilder(key).append(String.valueOf(AppUtil.getUid())).toString() : key;
    }

    public static void saveStringPreference(final Context context, final String key, final boolean uid, final String value) {
        SharedPreferenceUtil.saveStringPreference(context, SP_FILE_NAME, applyLoginInfo(key, uid), value);
    }

    public static void saveLongPreference(final Context context, final String key, final boolean uid, final long value) {
        SharedPreferenceUtil.saveLongPreference(context, SP_FILE_NAME, applyLoginInfo(key, uid), value);
    }

    public static String getStringPreference(final Context context, final String key, final boolean uid) {
        // Returns an empty string when the entry is missing, as SharedPreferenceUtil does.
        return SharedPreferenceUtil.getStringPreference(context, SP_FILE_NAME, applyLoginInfo(key, uid));
    }

    public static long getLongPreference(final Context context, final String key, final boolean uid) {
        // Returns 0 when the entry is missing.
        return SharedPreferenceUtil.getLongPreference(context, SP_FILE_NAME, applyLoginInfo(key, uid));
    }

    public static int getIntPreference(final Context context, final String key, final boolean uid, final int defValue) {
        return SharedPreferenceUtil.getIntPreference(context, SP_FILE_NAME, applyLoginInfo(key, uid), defValue);
    }

    public static void saveIntPreference(final Context context, final String key, final boolean uid, final int value) {
        SharedPreferenceUtil.saveIntPreference(context, SP_FILE_NAME, applyLoginInfo(key, uid), value);
    }

    public static int getIntPreference(final Context context, final String key, final int defValue) {
        return SharedPreferenceUtil.getIntPreference(context, SP_FILE_NAME, key, defValue);
    }

    public static void saveIntPreference(final Context context, final String key, final int value) {
        SharedPreferenceUtil.saveIntPreference(context, SP_FILE_NAME, key, value);
    }

    public static void removePreference(final Context context, final String key, final boolean uid) {
        SharedPreferenceUtil.removePreference(context, SP_FILE_NAME, applyLoginInfo(key, uid));
    }

    public static void saveBooleanPreference(final Context context, final String key, final boolean uid, final boolean value){
        SharedPreferenceUtil.saveBooleanPreference(context, SP_FILE_NAME, applyLoginInfo(key, uid), value);
    }

    public static boolean getBooleanPreference(final Context context, final String key, final boolean uid, final boolean defaultValue){
        return SharedPreferenceUtil.getBooleanPreference(context, SP_FILE_NAME, applyLoginInfo(key, uid), defaultValue);
    }

}
