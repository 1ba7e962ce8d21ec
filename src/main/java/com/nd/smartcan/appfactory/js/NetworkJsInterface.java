/*
 * Exposes one synchronous JS method, under the module name sdp.network, that reports the active
 * connection as WiFi, WWAN or Unknown. getStatus reads the active NetworkInfo from
 * ConnectivityManager and maps its type name. A missing context, manager or connection falls back
 * to Unknown.
 */
package com.nd.smartcan.appfactory.js;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * 网络相关的JS服务
 */
public class NetworkJsInterface implements IJsModule {

    private final static String TAG = "NetworkJsInterface";
    /** Js调用入口名称 */
    public static final String MODULE_NAME = "sdp.network";
    /** 网络类型：Unknown */
    public static final String NETWORK_TYPE_UNKNOWN = "Unknown";
    /** 网络类型：Wi-Fi */
    public static final String NETWORK_TYPE_WIFI = "WiFi";
    /** 网络类型：WWAN */
    public static final String NETWORK_TYPE_WWAN = "WWAN";

    @JsMethod(sync = true)
    public String getStatus(INativeContext nativeContext, JSONObject jsonObject) {
        String retVal = NETWORK_TYPE_UNKNOWN;
        if (null == nativeContext || null == nativeContext.getContext() || null == nativeContext.getContext().getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return retVal;
        }
        
        ConnectivityManager connMgr = (ConnectivityManager) nativeContext.getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connMgr) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, leaves the Unknown default in
            // place.
            if (null != networkInfo && networkInfo.isConnected()) {
                String type = networkInfo.getTypeName();
                // Type names are compared case-insensitively. Other types, such as ETHERNET or
                // VPN, stay Unknown.
                if ("WIFI".equalsIgnoreCase(type)) {
                    retVal = NETWORK_TYPE_WIFI;
                } else if ("MOBILE".equalsIgnoreCase(type)) {
                    retVal = NETWORK_TYPE_WWAN;
                }
            }
        }
        return retVal;
    }

    @Override
    public String getEntryName() {
        // Returns MODULE_NAME, the name the JS side uses to reach this module.
        return MODULE_NAME;
    }

}
