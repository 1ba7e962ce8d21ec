/*
 * Returns the app's own versionName from PackageManager, using the application context supplied by
 * AppFactory. Any failure is printed, and both methods then return null.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.smartcan.appfactory.AppFactory;

public class PackageUtil {

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        if (null != info) {
            return info.versionName;
        }
        return null;
    }

    private static PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            // 获取packagemanager的实例
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            // 取应用自身的包信息，0 表示不附加额外标志
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

        } catch (Exception e) {
            // Any exception, including one while getting the context, leaves packageInfo null, so
            // getVersionName returns null.
            e.printStackTrace();
        }
        return packageInfo;
    }
}
