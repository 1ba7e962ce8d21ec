/*
 * Classifies the device's connection by asking ConnectivityManager in a fixed order: Wi-Fi, then
 * mobile, then any other active network, and otherwise not connected. The boolean helpers compare
 * either a fresh classification or a given one against a single type.
 */
package com.nd.sdp.ele.android.video.plugins.network.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * 获取网络的具体状态(wifi, 移动网络, 未知, 未连接)
     */
    public static NetworkType getConnectivityStatus(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is reported as no connection rather than failing.
        if (null == cm) {
            return NetworkType.TypeNotConnect;
        } else {
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((null != wifiInfo) && wifiInfo.isConnected()) {
                return NetworkType.TypeWifi;
            }
            NetworkInfo mobInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((null != mobInfo) && mobInfo.isConnected()) {
                return NetworkType.TypeMobile;
            }
            // Reached only when neither Wi-Fi nor mobile is connected, so a connected active
            // network here is some other transport and is reported as unknown.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if ((null != info) && info.isConnected()) {
                return NetworkType.TypeUnknown;
            }
        }
        return NetworkType.TypeNotConnect;
    }



    /**
     * 网络未连接
     */
    public static boolean isNetNotConnect(Context context) {
        return (NetworkType.TypeNotConnect == getConnectivityStatus(context));
    }



    /**
     * 3G 或 GPRS
     */
    public static boolean isMobileNet(Context context) {
        // Because Wi-Fi is checked first, a device with both Wi-Fi and mobile connected yields
        // false here.
        return (NetworkType.TypeMobile == getConnectivityStatus(context));
    }
    /*
    * 3G 或 GPRS
    * */
    public static boolean isMobileNet(NetworkType networkType) {
        return NetworkType.TypeMobile == networkType;
    }
}
