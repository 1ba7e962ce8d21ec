package com.nd.hy.ele.android.market.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 应用管理工具：检查安装、启动应用、下载APK
 */
public class EleAppManageUtil {

    /**
     * 检查应用是否安装
     *
     * @param packageName 包名，空时返回false
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 根据包名启动应用
     *
     * @throws PackageManager.NameNotFoundException 应用没有可启动的页面时
     */
    public static void startAppWithPackageName(Context context, String packageName) throws PackageManager.NameNotFoundException {
        Intent intent = TextUtils.isEmpty(packageName) ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new PackageManager.NameNotFoundException(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用浏览器打开APK下载地址，由浏览器下载并安装
     */
    public static void downloadApkByWebExplorer(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
