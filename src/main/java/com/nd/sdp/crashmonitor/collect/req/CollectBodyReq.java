/*
 * Base request body describing the device and app: client id, platform, model, brand, creation
 * time, app id, app name and package name.
 */
package com.nd.sdp.crashmonitor.collect.req;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.crashmonitor.net.bean.MarsNetEntity;

public class CollectBodyReq extends MarsNetEntity {

    private String client_id;
    private String platform;
    private String model;
    private String brand;
    private long timestamp;
    private String app_id;
    private String app_name;
    private String bundle_id;

    /**
     * The constructor is protected, so only subclasses or this package build the body. Every field
     * is filled once here, and config must be non-null.
     */
    protected CollectBodyReq(Context context, PlutoApmConfig config) {
        client_id = AppUtils.getDeviceID(context);
        platform = "android";
        model = android.os.Build.MODEL;
        brand = android.os.Build.BRAND;
        timestamp = System.currentTimeMillis();
        app_id = config.getAppID();
        try {
            app_name = AppUtils.getAppName(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        bundle_id = AppUtils.getAppPackageName(context);
    }

}
