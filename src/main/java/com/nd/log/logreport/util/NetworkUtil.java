/*
 * Classifies current connectivity by checking the Wi-Fi network first, then mobile, and otherwise
 * reporting not connected.
 */
package com.nd.log.logreport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.nd.log.logreport.model.NetworkType;

/**
 * 网络类型工具类
 */

public class NetworkUtil {

    public static NetworkType getConnectivityStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Defaults cover devices without a Wi-Fi or mobile network, where getNetworkInfo returns
        // null.
        State statewifi = State.DISCONNECTED;
        State statemobile = State.DISCONNECTED;
        if (wifi != null) {
            statewifi = wifi.getState();
        }
        if (mobile != null) {
            statemobile = mobile.getState();
        }

        // Wi-Fi wins when both are connected; CONNECTING and every other state count as not
        // connected.
        if (null != statewifi && State.CONNECTED == statewifi) return NetworkType.TypeWifi;
        if (null != statemobile && State.CONNECTED == statemobile) return NetworkType.TypeMobile;
        return NetworkType.TypeNotConnect;
    }
}
