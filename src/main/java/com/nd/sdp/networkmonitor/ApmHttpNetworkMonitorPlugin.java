/*
 * Network-monitor plugin that keeps its state in static fields, so other code can read the app
 * context, the bridge, the per-client enable flags and the latest IP without holding an instance.
 * register stores the context and bridge, then copies three flags from the bridge's config. sync
 * records the IP. Until register runs, the flags stay true and getConfig returns null.
 */
package com.nd.sdp.networkmonitor;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.networkmonitor.base.INetworkMonitorPlugin;

public class ApmHttpNetworkMonitorPlugin implements INetworkMonitorPlugin{


    private static boolean okHttpEnable = true;
    private static boolean httpClientEnable = true;
    private static boolean urlConnectionEnable = true;

    private static ILoaderBridge bridge;

    private static Context context;

    private static String openIP;

    public static Context getContext() {
        return context;
    }

    @Override
    public void register(Context context, ILoaderBridge bridge) {
        // A non-Application context is replaced by its application context before being stored in
        // the static field.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
        this.bridge = bridge;
        initConfig(bridge.getPlutoApmConfig());
    }

    @Override
    public void unregister(Context context) {

    }

    @Override
    public void sync(Context context, String ip) {
        this.openIP = ip;
    }

    public static PlutoApmConfig getConfig(){
        return bridge != null ? bridge.getPlutoApmConfig() : null;
    }

    public static ILoaderBridge getBridge() {
        return bridge;
    }

    private static void initConfig(PlutoApmConfig plutoApmConfig) {
        // A null config leaves the flags at their earlier values, which start as true.
        if (plutoApmConfig != null) {
            urlConnectionEnable = plutoApmConfig.isUrlConnectionEnable();
            httpClientEnable = plutoApmConfig.isHttpClientEnable();
            ApmHttpNetworkMonitorPlugin.okHttpEnable = plutoApmConfig.isOkHttpEnable();
        }
    }

    public static boolean isUrlConnectionEnable() {
        return urlConnectionEnable;
    }

    public static boolean isHttpClientEnable() {
        return httpClientEnable;
    }

    public static boolean isOkHttpEnable() {
        return okHttpEnable;
    }

    public static String getOpenIP() {
        // A null or empty IP is returned as "".
        return TextUtils.isEmpty(openIP) ? "" : openIP;
    }

}
