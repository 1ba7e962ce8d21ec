/*
 * Maps the device's connectivity state to a NetworkType and offers boolean checks built on that
 * mapping; each call queries ConnectivityManager afresh and nothing is cached.
 */
package com.nd.hy.android.course.download.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static NetworkType getConnectivityStatus(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            return NetworkType.TypeNotConnect;
        }
        // Checks run in priority order: wifi, then mobile, then any active network, so a device
        // with both wifi and mobile connected reports TypeWifi.
        NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            //WIFI连接
            return NetworkType.TypeWifi;
        }

        //GPRS or WAP
        netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnected()) {
            //移动网络连接
            return NetworkType.TypeMobile;
        }

        // Reached only when neither wifi nor mobile is connected; any other connected active
        // network counts as TypeUnknown.
        netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            //其他连接类型
            return NetworkType.TypeUnknown;
        }

        return NetworkType.TypeNotConnect;
    }


    public static boolean isNetNotConnect(Context context) {
        return NetworkType.TypeNotConnect == getConnectivityStatus(context);
    }


    public static boolean isMobileNet(Context context) {
        return NetworkType.TypeMobile == getConnectivityStatus(context);
    }

    /**
     * Compares an already known type without querying the system again.
     */
    public static boolean isMobileNet(NetworkType networkType) {
        return NetworkType.TypeMobile == networkType;
    }
}
