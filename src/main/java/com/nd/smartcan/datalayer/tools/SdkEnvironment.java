package com.nd.smartcan.datalayer.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

/**
 * 数据层运行环境：网络是否可用、应用是否在前台，均基于全局 context
 */
public final class SdkEnvironment {

    private SdkEnvironment() {
    }

    /**
     * @return 当前是否有可用的网络连接，context 未初始化时返回 false
     */
    public static boolean isNetworkAvailable() {
        Context context = AppContextUtils.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return 应用进程是否处于前台
     */
    public static boolean isAppOnForeground() {
        Context context = AppContextUtils.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 同 {@link #isAppOnForeground()}
     */
    public static boolean isAppForeground() {
        return isAppOnForeground();
    }
}
