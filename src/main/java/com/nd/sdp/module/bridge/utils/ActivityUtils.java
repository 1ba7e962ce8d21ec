/*
 * Static helpers that ask the PackageManager about another package by name, reporting whether it
 * is installed or which version code it has.
 */
package com.nd.sdp.module.bridge.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Activity相关帮助类
 */
public final class ActivityUtils {

    private static final String TAG = ActivityUtils.class.getSimpleName();

    private ActivityUtils() {
    }

    /**
     * 判断某应用是否已安装
     * @param context
     * @param packageName
     * @return 是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo pInfo = null;
        try {
            // Flags 0 asks for no extra package details. A missing package throws
            // NameNotFoundException, which is swallowed here, so pInfo stays null and the method
            // returns false.
            pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pInfo != null;
    }

    /**
     * 获取某个应用的版本号
     * @param context
     * @param packageName
     * @return 返回的版本号
     */
    public static int getAppVersion(Context context, String packageName) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.w(TAG, "App " + packageName +" not installed.");
        }
        if (pInfo != null) {
            return pInfo.versionCode;
        } else {
            // -1 tells callers the package was not found; that case is also logged as a warning
            // above.
            return -1;
        }
    }
}
