/*
 * Package helpers: reading the package name from an APK file and reading a context's theme
 * resource id through reflection.
 */
package com.nd.android.skin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * 本包相关的辅助方法
 */
public class PackageUtils {

    /**
     * 根据apk文件路径获取该apk的包名
     *
     * @param context      上下文关系
     * @param archiveFilePath apk文件路径
     * @return apk的包名
     */
    public static String getPackageName(Context context, String archiveFilePath) {
        // When the archive cannot be parsed, getPackageArchiveInfo returns null and the next line
        // throws NullPointerException.
        PackageInfo info = context.getPackageManager()
                .getPackageArchiveInfo(archiveFilePath,
                        PackageManager.GET_ACTIVITIES);
        return info.packageName;
    }

    /**
     * 获取原始的主题ID
     *
     * @return 如果获取失败的话，返回0
     */
    public static int getOriginalThemeId(Context context) {
        int themeId = 0;
        try {
            // getThemeResId is looked up on Context including non-public declarations and invoked
            // on the given object; any failure prints the stack trace and leaves 0.
            Method getThemeResMethod = Context.class.getDeclaredMethod("getThemeResId");
            getThemeResMethod.setAccessible(true);
            themeId = (Integer) getThemeResMethod.invoke(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return themeId;
    }
}
