package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * 通用工具：主线程判断、墨水屏判断、布局方向
 */
public class CommonUtils {

    private static final String INK_DISPLAY_META = "app_ink_display";

    private static Handler sUiHandler;

    private CommonUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 打印当前是否在主线程，用于排查线程切换
     */
    public static void logIsMainThread(String tag, String msg) {
        Log.i(tag, msg + " :: isMainThread-->" + isMainThread());
    }

    public static synchronized Handler getUiHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }

    /**
     * 墨水屏：应用 manifest 的 meta-data app_ink_display 为 true；读不到按非墨水屏
     */
    public static boolean isInkDisplay(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData != null && appInfo.metaData.getBoolean(INK_DISPLAY_META);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isRTL(Context context) {
        if (context == null) {
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
