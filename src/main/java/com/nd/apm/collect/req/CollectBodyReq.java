/*
 * Common body of collection requests, serialized by Jackson with the field names in the
 * JsonProperty annotations. The constructor fills each field once from the device, the build
 * constants, the clock and the config, so the timestamp is the moment of construction, not of
 * sending.
 */
package com.nd.apm.collect.req;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectBodyReq extends MarsNetEntity {
    @JsonProperty("client_id")
    private String client_id;        // 客户端ID，移动端为设备ID
    @JsonProperty("platform")
    private String platform;         // android
    @JsonProperty("model")
    private String model;            // 手机型号
    @JsonProperty("brand")
    private String brand;            // 手机品牌
    @JsonProperty("timestamp")
    private long timestamp;          // 毫秒级时间戳
    @JsonProperty("app_id")
    private String app_id;           //应用ID
    @JsonProperty("app_name")
    private String app_name;         //应用名字
    @JsonProperty("bundle_id")
    private String bundle_id;        //包名

    /**
     * Only subclasses and same-package code can create it, and config must not be null because
     * getAppID is called on it.
     */
    protected CollectBodyReq(Context context, PlutoApmConfig config) {
        client_id = AppUtils.getDeviceID(context);
        platform = "android";
        model = android.os.Build.MODEL;
        brand = android.os.Build.BRAND;
        timestamp = System.currentTimeMillis();
        app_id = config.getAppID();
        // If the package lookup fails, the stack trace is printed and app_name stays null while
        // the other fields are still set.
        try {
            app_name = AppUtils.getAppName(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        bundle_id = AppUtils.getAppPackageName(context);
    }
}
