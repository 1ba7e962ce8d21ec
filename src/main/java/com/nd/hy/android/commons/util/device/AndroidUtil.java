package com.nd.hy.android.commons.util.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * 设备信息：屏幕尺寸、状态栏高度、平板判断、网络状态
 */
public final class AndroidUtil {

    private AndroidUtil() {
    }

    /**
     * @return {宽, 高}，单位 px
     */
    public static int[] getScreenDimention(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 按系统资源判断：屏幕尺寸类别不小于 LARGE 即为平板
     */
    public static boolean isTabletDevice() {
        return isTablet(Resources.getSystem().getConfiguration());
    }

    public static boolean isTabletDevice(Context context) {
        return isTablet(context.getResources().getConfiguration());
    }

    private static boolean isTablet(Configuration configuration) {
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean networkStatusOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
