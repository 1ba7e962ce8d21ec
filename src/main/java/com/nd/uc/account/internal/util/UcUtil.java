/*
 * Builds request identification strings and maps request-method codes. getUcColl formats the app
 * name, versions, device model, OS level, screen size, network type, device id and device name
 * into one string, and any failure yields an empty string. getUcVersions builds a version tag from
 * bundled SDK BuildConfig classes, read by reflection. The device name and the version tag are
 * stored in static fields on first computation and reused for the rest of the process.
 * methodToString turns integer method codes into HTTP method names.
 */
package com.nd.uc.account.internal.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;

import java.lang.reflect.Field;
import java.util.Locale;

public final class UcUtil {

    private static final String TAG = UcUtil.class.getSimpleName();
    private static String sUcVersionCache = null;
    private static String sDeviceName = null;

    private UcUtil() {

    }

    /**
     * <p>
     * 返回Uc默认的UserAgent中定义的字符串(UC_COLLECT)
     * </p>
     *
     * @param context 上下文
     * @return 固定格式化UserAgent标记
     */
    public static String getUcColl(Context context) {
        String collStr = "";

        try {
            String appName = Uri.encode(getApplicationName(context));
            String deviceModel = Uri.encode(Build.MODEL);
            int versionCode = Tools.getVersionCode(context);
            String versionName = Tools.getVersionName(context);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            // Height is written before width, and Locale.ENGLISH keeps the numbers in ASCII
            // digits. App name, model and device name are URI-encoded so spaces or separators in
            // them stay inside their fields.
            collStr = String.format(Locale.ENGLISH, "%s/%s %d (%s;Android %s;%dx%d;%s;%s;%s)", appName, versionName, versionCode, deviceModel, Build.VERSION.SDK_INT, dm.heightPixels, dm.widthPixels
                    , SystemInfoUtil.getNetworkTypeName(context), DeviceInfoUtil.getUcDeviceId(), Uri.encode(getDeviceName(context)));
        } catch (Exception e) {
            Logger.w(TAG, "getUcColl:" + e.getMessage());
        }

        return collStr;
    }

    /**
     * 获取应用名称
     *
     * @return 当前应用的名称
     */
    public static String getApplicationName(Context context) {
        int labelRes = context.getApplicationInfo().labelRes;
        String name = "";
        // A labelRes of 0 means the label is not a string resource; in that case an empty name is
        // returned.
        if (labelRes != 0) {
            name = context.getString(labelRes);
        }
        return name;
    }

    private static String getDeviceName(Context context) {
        // The system setting is read only once. Build.MODEL is used when the setting is empty or
        // missing, and that fallback is cached as well.
        if (sDeviceName == null) {
            sDeviceName = Settings.System.getString(context.getContentResolver(), "device_name");
            if (TextUtils.isEmpty(sDeviceName)) {
                sDeviceName = Build.MODEL;
            }
        }
        return sDeviceName;
    }

    /**
     * 返回Uc组件的版本信息
     *
     * @return 版本信息字符串
     */
    public static String getUcVersions() {
        if (null == sUcVersionCache) {
            // The leading space lets the tag be appended directly to another header string. A
            // missing SDK class or field leaves its value empty.
            sUcVersionCache = String.format(" UC-Versions NdUcSdk=\"%s\", UcSdk=\"%s\", OrgSdk=\"%s\""
                    , "0.1.3.2.nducsdk"
                    , getVersion("com.nd.smartcan.accountclient.BuildConfig")
                    , getVersion("com.nd.social3.org.BuildConfig")
            );
        }

        return sUcVersionCache;
    }

    private static String getVersion(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Field literal = clazz.getField("VERSION_NAME");
            // VERSION_NAME is read as a static field, so the object passed to get is ignored.
            return (String) literal.get(clazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     *  获取请求方法名称
     * @param method 请求方法常量
     * @return HTTP方法名称
     */
    public static String methodToString(int method) {

        // Any code not listed, including 0, maps to GET.
        switch (method) {
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            case 4:
                return "HEAD";
            case 5:
                return "OPTIONS";
            case 6:
                return "TRACE";
            case 7:
                return "PATCH";
            case -1:
                return "DEPRECATED_GET_OR_POST";
            default:
                return "GET";
        }
    }

}
