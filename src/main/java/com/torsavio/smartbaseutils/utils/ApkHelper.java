package com.torsavio.smartbaseutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Facts about the device's connection.
 */
public final class ApkHelper {

    private static final ApkHelper INSTANCE = new ApkHelper();

    private ApkHelper() {
    }

    public static ApkHelper getInstance() {
        return INSTANCE;
    }

    public boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
