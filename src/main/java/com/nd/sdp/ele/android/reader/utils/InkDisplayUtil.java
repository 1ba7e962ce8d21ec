/*
 * Reads the boolean manifest meta-data "app_ink_display" once and keeps it in a static field. If
 * the lookup fails the device is treated as not having an ink screen.
 */
package com.nd.sdp.ele.android.reader.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 用于判断当前设备是否是墨水屏
 *
 *
 *
 */
public class InkDisplayUtil {

    private static final String KEY = "app_ink_display";
    /**
     * A null value means the value has not been read yet, or the last read failed, so the lookup
     * runs again on the next call.
     */
    private static Boolean isInk;
    private static final String TAG = "InkDisplayUtil";

    /**
     * 当前显示设备是否是墨水屏
     *
     * @return
     */
    public static boolean isInk() {

        if (isInk != null) {
            return isInk;
        }

        Context context = AppContextUtils.getContext();
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            isInk = appInfo.metaData.getBoolean(KEY);
            Log.d(TAG, "isInk:" + isInk);
        } catch (Exception e) {
            // 若没有配置，默认为非墨水屏
        }

        // A failed lookup leaves the field null, and this returns false.
        return isInk == null ? false : isInk.booleanValue();
    }
}
