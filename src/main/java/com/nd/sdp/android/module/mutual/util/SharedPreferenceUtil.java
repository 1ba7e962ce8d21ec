/*
 * Stores, per project, whether the user has set interest tags, as booleans in the app's default
 * shared preferences. Each key is the set_interest_tag: prefix followed by the project id.
 */
package com.nd.sdp.android.module.mutual.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceUtil {

    private static final String SET_INTEREST_TAG = "set_interest_tag:";

    private SharedPreferences mPreferences;

    public SharedPreferenceUtil(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean hasSetInterestTag(String projectId) {
        // A project that was never recorded reads as false.
        return mPreferences.getBoolean(SET_INTEREST_TAG + projectId, false);
    }

    public void setInterestTagFlag(String projectId, boolean flag) {
        SharedPreferences.Editor edit = mPreferences.edit();
        edit.putBoolean(SET_INTEREST_TAG + projectId, flag);
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following hasSetInterestTag already sees the new flag.
        edit.apply();
    }
}
