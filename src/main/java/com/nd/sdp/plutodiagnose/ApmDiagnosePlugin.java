/*
 * Keeps process-wide static state for the diagnose module. register stores an application context
 * and the loader bridge, sync stores the most recent IP, and static getters expose these to other
 * code. Since the fields are static, the values outlive the plugin instance, and unregister leaves
 * them untouched.
 */
package com.nd.sdp.plutodiagnose;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.networkmonitor.base.INetworkMonitorPlugin;

/**
 * NetworkMonitor
 */
public class ApmDiagnosePlugin implements INetworkMonitorPlugin {

    private static Context context;
    private static ILoaderBridge bridge;
    private static String openIP;

    public static Context getContext() {
        return context;
    }
    @Override
    public void register(Context c, ILoaderBridge b) {
        // Only an application context is stored, so no short-lived Activity is held in a static
        // field.
        if (c instanceof Application) {
            context = c;
        } else {
            context = c.getApplicationContext();
        }
        bridge = b;
    }

    @Override
    public void sync(Context c, String ip) {
        openIP = ip;
    }

    public static PlutoApmConfig getConfig() {
        // Returns null until register has supplied a bridge.
        if (bridge != null) {
            return bridge.getPlutoApmConfig();
        } else {
            return null;
        }
    }

    public static ILoaderBridge getBridge() {
        return bridge;
    }

    public static String getOpenIP(){
        // Never returns null: an unset or empty IP becomes "".
        return TextUtils.isEmpty(openIP) ? "" : openIP;
    }

    @Override
    public void unregister(Context c) {
    }
}
