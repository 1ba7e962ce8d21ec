/*
 * Classifies the current connection as Wi-Fi, mobile or not connected by asking
 * ConnectivityManager for the Wi-Fi and mobile network infos.
 */
package com.nd.hy.android.error.log.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.nd.hy.android.error.log.model.NetworkType;

public class NetworkUtil {
    public static NetworkType getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        State mobileState = State.DISCONNECTED;

        NetworkInfo netWorkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netWorkInfo != null) {
            mobileState = netWorkInfo.getState();
        }

        // Wi-Fi wins when both networks are connected. A missing network info counts as
        // disconnected, and any state other than CONNECTED, such as CONNECTING, falls through to
        // TypeNotConnect.
        if (wifiState != null && State.CONNECTED == wifiState) {
            return NetworkType.TypeWifi;
        } else if (mobileState != null && State.CONNECTED == mobileState) {
            return NetworkType.TypeMobile;
        } else {
            return NetworkType.TypeNotConnect;

        }
    }
}
