package com.nd.uc.account.internal.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 通用判断
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * HTTP 状态码是否为 5xx（服务端错误）
     */
    public static boolean is5xx(int code) {
        return code >= 500 && code < 600;
    }

    /**
     * 当前应用是否为 debug 包
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
