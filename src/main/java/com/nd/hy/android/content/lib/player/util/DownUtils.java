package com.nd.hy.android.content.lib.player.util;

import android.content.Context;

/**
 * 下载前的网络判断
 */
public class DownUtils {

    public static boolean isNetworkConnected(Context context) {
        return CommonUtils.isNetworkConnected(context);
    }

    public static boolean isWifi(Context context) {
        return CommonUtils.isWifi(context);
    }
}
