package com.nd.hy.android.commons.util.device;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 设备信息：屏幕尺寸、状态栏高度、是否平板、网络是否可用
 */
public final class AndroidUtil {

    private AndroidUtil() {
    }

    /**
     * @return {宽, 高}，单位像素
     */
    public static int[] getScreenDimention(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * @return 状态栏高度，系统没有给出时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 屏幕尺寸为 large 及以上视为平板
     */
    public static boolean isTabletDevice(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 使用应用的 context 判断
     */
    public static boolean isTabletDevice() {
        Context context = AppContextUtils.getContext();
        return context != null && isTabletDevice(context);
    }

    public static boolean networkStatusOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
