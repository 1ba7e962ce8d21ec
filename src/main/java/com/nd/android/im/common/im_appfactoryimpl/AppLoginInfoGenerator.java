/*
 * Collects device, network, app and account details and renders them as JSON strings for an IM
 * login. The constructor captures every field once, getLoginInfoData only formats those stored
 * values, and getLoginAuthData fetches fresh MAC credentials on each call. authId is read at
 * construction and never refreshed.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 获取APP登录信息
 */
public class AppLoginInfoGenerator {
    /**
     * A new random value per instance, so each generator reports its own device_info.
     */
    String uniqueId;
    String authId;
    String appId;
    String deviceName;
    String networkType;
    String appVersion;
    boolean isUcMigrated;
    boolean isHeaderSwitch = false;
    int nEncryptValue;
    int version;

    public AppLoginInfoGenerator(Context context) {
        super();

        // Any exception here skips the remaining assignments and is only printed; fields not yet
        // set stay null or false and are formatted as null and false.
        try {
            nEncryptValue = 0;
            uniqueId = "android_" + UUID.randomUUID().toString();
            authId = String.valueOf(UCManager.getInstance().getCurrentUserId());
            deviceName = "android";
            if (!TextUtils.isEmpty(Build.MODEL)) {
                deviceName = Build.MODEL;
            }

            // A null or UNKNOWN result from the transport layer both yield the UNKNOWN
            // description.
            com.nd.sdp.im.transportlayer.enumConst.IMNetwokType NetWorkType = TransportNetWorkUtils.getCurrentNetworkType(context);
            if (null != NetWorkType && (NetWorkType != com.nd.sdp.im.transportlayer.enumConst.IMNetwokType.UNKNOWN)) {
                networkType = NetWorkType.getDesc();
            } else {
                networkType = com.nd.sdp.im.transportlayer.enumConst.IMNetwokType.UNKNOWN.getDesc();
            }

            appId = AppFactory.instance().getEnvironment("appid", "");
            isUcMigrated = Boolean.parseBoolean(AppFactory.instance().getEnvironment("sdp-migrated"));

            String headerSwitch = AppFactory.instance().getEnvironment("auth-header-switch", "");
            if (TextUtils.isEmpty(headerSwitch)) {
                isHeaderSwitch = false;
            }

            // parseBoolean is true only for "true" in any letter case, so an empty or any other
            // value leaves isHeaderSwitch false.
            try {
                isHeaderSwitch = Boolean.parseBoolean(headerSwitch);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getPackageInfo returns null if the lookup fails; dereferencing it then lands in the
            // outer catch and appVersion stays null.
            appVersion = getPackageInfo(context).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * %b renders the booleans as true or false, and auth_id is unquoted so the user id appears as
     * a JSON number. The encrypt key is added only when nEncryptValue is nonzero, and the
     * constructor sets it to 0.
     */
    public String getLoginInfoData() {
        if (0 != nEncryptValue) {
            return String.format("{\"device_info\":\"%s\",\"device_name\":\"%s\",\"network_type\":\"%s\",\"version\":\"%s\"," +
                            "\"encrypt\":\"%s\",\"sdp-app-id\":\"%s\",\"sdp-migrated\":%b,\"auth_id\":%s," +
                            "\"auth-header-switch\":%b,\"push_flag\":1}", uniqueId, deviceName, networkType, appVersion,
                    nEncryptValue, appId, isUcMigrated, authId, isHeaderSwitch);
        } else {
            return String.format("{\"device_info\":\"%s\",\"device_name\":\"%s\",\"network_type\":\"%s\",\"version\":\"%s\",\"sdp-app-id\":\"%s\"," +
                            "\"sdp-migrated\":%b,\"auth_id\":%s,\"auth-header-switch\":%b,\"push_flag\":1}", uniqueId, deviceName, networkType, appVersion,
                    appId, isUcMigrated, authId, isHeaderSwitch);
        }
    }

    /**
     * Each call asks for a MAC over host "uc.im" and path "/id=" plus the user id, parses the
     * returned JSON and keeps only access_token, mac and nonce, with optString giving empty values
     * for missing keys. Failures, including a null current user, are logged and rethrown.
     */
    public String getLoginAuthData() throws Throwable {
        try {
            CurrentUser user = UCManager.getInstance().getCurrentUser();
            String nonce = SecurityDelegate.getInstance().calculateMACContent(1, "uc.im", "/id=" + user.getUserId(), true);
            JSONObject obj = new JSONObject(nonce);
            return String.format("{\"access_token\":\"%s\",\"mac\":\"%s\",\"nonce\":\"%s\"}", obj.optString("access_token"), obj.optString("mac"), obj.optString("nonce"));
        } catch (Exception e) {
            LogProxy.v("TransportLog", "startIM:doAction fail:get auth info failed:" + e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
}
