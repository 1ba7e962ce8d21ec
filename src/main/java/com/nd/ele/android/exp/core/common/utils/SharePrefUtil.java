/*
 * Lazily created singleton over one private SharedPreferences file, "ele_exp_core.sp", offering
 * boolean reads and writes.
 */
package com.nd.ele.android.exp.core.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharePrefUtil
 *
 */

public class SharePrefUtil {
    private static final String CONFIG_NAME = "ele_exp_core" + ".sp";
    private static SharePrefUtil mInstance;
    private static SharedPreferences mSharePreferences;

    private SharePrefUtil(Context context) {
        mSharePreferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static SharePrefUtil getInstance(Context context) {
        // Only the first call's context opens the file; contexts passed on later calls are
        // ignored.
        if (mInstance == null) {
            mInstance = new SharePrefUtil(context);
        }
        return mInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharePreferences.getBoolean(key, defValue);
    }

    public void setValue(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getBoolean already sees the new value.
        mSharePreferences.edit().putBoolean(key, value).apply();
    }
}
