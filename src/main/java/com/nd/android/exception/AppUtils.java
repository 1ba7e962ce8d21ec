/*
 * Reads the app's label, version name and version code from PackageManager and caches each in a
 * static field so later calls skip the lookup. getAppName returns "" for a null context, while the
 * version getters return whatever is cached, which is "" or -1 before any successful read.
 */
package com.nd.android.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * app的简单信息
 */

public class AppUtils {

    private static String TAG = "AppUtils";
    /**
     * -1 marks not-yet-read; getAppVersionCode looks it up again while the value is zero or below,
     * so a package reporting versionCode 0 is queried on every call.
     */
    private static int appVersionCode = -1;
    private static String appVersionName = "";
    private static String appName = "";

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法获取应用名称");
            return "";
        }
        // The lookup runs only while the cached label is empty, and a failed lookup leaves it
        // empty, so the next call retries.
        if (TextUtils.isEmpty(appName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                appName = (String) packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(
                        context.getPackageName(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                Logger.w(TAG, "PackageManager.NameNotFoundException, e = " + e.getMessage());
            }
        }
        return appName;
    }

    /**
     * Shared by both version getters; it returns null on a null context or an unknown package
     * name, and callers then keep their cached value.
     */
    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法获取应用版本");
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "PackageManager.NameNotFoundException, e = " + e.getMessage());
        }
        return null;
    }


    /**
     * 获取当前版本
     */
    public static String getAppVersionName(Context context) {
        if (TextUtils.isEmpty(appVersionName)) {
            PackageInfo packageInfo = getPackageInfo(context);
            if (packageInfo != null) appVersionName = packageInfo.versionName;
        }
        return appVersionName;
    }

    public static int getAppVersionCode(Context context) {
        if (appVersionCode <= 0) {
            PackageInfo packageInfo = getPackageInfo(context);
            if (packageInfo != null) appVersionCode = packageInfo.versionCode;
        }
        return appVersionCode;
    }


}
