/*
 * Reports whether the app's manifest meta-data sets app_ink_display to true, caching the answer in
 * a static Boolean after the first successful read.
 */
package com.nd.hy.ele.common.widget.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.nd.smartcan.frame.util.AppContextUtils;

public class InkDisplayUtil {

    private static final String TAG = "InkDisplayUtil";

    private static final String KEY = "app_ink_display";

    private static Boolean isInk;

    public static boolean isInk() {

        // The cache is filled only when the package lookup succeeds. If it throws, the call
        // returns false and the next call tries again.
        if (isInk != null) {
            return isInk;
        }

        Context context = AppContextUtils.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Missing meta-data and a missing key both read as false.
            isInk = metaData != null && metaData.getBoolean(KEY);
            Log.d(TAG, "isInk:" + isInk);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return isInk == null ? false : isInk;
    }
}
