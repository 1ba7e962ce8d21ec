package com.nd.cloudatlas.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 系统信息
 */
public final class SystemInfoUtil {

    private SystemInfoUtil() {
    }

    /**
     * 经纬度 "经度,纬度"; 不采集位置, 返回空串
     */
    public static String getLngAndLat(Context context) {
        return "";
    }

    /**
     * 当前网络类型名, 如 WIFI、MOBILE; 无网络或无权限时为 "unknown"
     */
    public static String getNetworkTypeName(Context context) {
        if (context == null) {
            return "unknown";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getTypeName();
            }
        } catch (SecurityException e) {
            // 没有网络状态权限
        }
        return "unknown";
    }

    /**
     * 界面标题, 没有时为类名
     */
    public static String getActivityTitle(Activity activity) {
        if (activity == null) {
            return "";
        }
        CharSequence title = activity.getTitle();
        return title != null ? title.toString() : activity.getClass().getName();
    }

    public static String getApplicationId(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * 运营商名称, 取不到时为空串
     */
    public static String getSimOperatorName(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }
}
