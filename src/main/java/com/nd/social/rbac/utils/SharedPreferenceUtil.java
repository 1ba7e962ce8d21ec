/*
 * Stores one boolean flag per logged-in user in a private preferences file. The key is a fixed
 * prefix joined to the current user id from UCManager. Reads and writes build the key at call
 * time, so after the user changes, a different flag is seen.
 */
package com.nd.social.rbac.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;

public class SharedPreferenceUtil {
    private static final String SP_FILE_NAME = "rbac_sf";

    private static SharedPreferences getSharedPreference(Context ctx, String sfName) {
        if (ctx == null || TextUtils.isEmpty(sfName)) {
            return null;
        }
        return ctx.getSharedPreferences(sfName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context ctx, String sfName) {
        if (ctx == null || TextUtils.isEmpty(sfName)) {
            return null;
        }
        SharedPreferences sf = getSharedPreference(ctx, sfName);
        return sf.edit();
    }

    public static boolean getBooleanPreference(Context ctx, boolean defaultValue) {
        SharedPreferences sf = getSharedPreference(ctx, SP_FILE_NAME);
        return sf.getBoolean(getSPSaveKey(), defaultValue);
    }

    public static void saveBooleanPreference(Context ctx, boolean value) {
        if (ctx == null) {
            return;
        }
        final SharedPreferences.Editor editor = getEditor(ctx, SP_FILE_NAME);
        editor.putBoolean(getSPSaveKey(), value);
        // commit writes synchronously before returning.
        editor.commit();
    }
    /**
     * For user id 42 the key is rbac_needrefresh42, so each user has a separate flag in the same
     * file.
     */
    private static String getSPSaveKey() {
        return "rbac_needrefresh" + getUid();
    }

    public static long getUid() {

        return UCManager.getInstance().getCurrentUserId();
    }
}
