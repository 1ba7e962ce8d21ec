package com.nd.android.socialshare.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 设备上已安装应用的信息
 */
public class DeviceConfig {

    public static boolean isAppInstalled(String packageName, Context context) {
        return getPackageInfo(packageName, context) != null;
    }

    /**
     * @return 应用的版本名，未安装时为 null
     */
    public static String getAppVersion(String packageName, Context context) {
        PackageInfo info = getPackageInfo(packageName, context);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getPackageInfo(String packageName, Context context) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
