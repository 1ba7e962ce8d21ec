package com.nd.android.im.filecollection.ui.base.utils;

import android.content.Context;

import com.nd.sdp.im.common.utils.network.NetworkUtils;

/**
 * 网络状态判断
 */
public final class NetWorkUiUtils {

    private NetWorkUiUtils() {
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetWorkAvailable(Context context) {
        return context != null && NetworkUtils.isNetworkAvaiable(context);
    }
}
