/*
 * Facade that gives the SDK one place to read device, OS, locale and app attributes and to use the
 * preference store. Most methods forward to CommonUtils, SharedUtil, SystemInfoUtil or
 * android.os.Build. Several take a Context they do not use, and getSessionId and getUserId return
 * empty strings. DeviceInfoResolver reads and writes the "deviceId" preference through getString
 * and setString here.
 */
package com.nd.cloudatlas.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class InternalAgent {
    /**
     * 中台SDK 版本号 ;
     */
    public static final String DEV_SDK_VERSION_NAME = "1.3.5.11";
    private static final String TAG = "CloudAtlas";

    /**
     * 外部获取不到uri，通过该接口获得
     */
    public static String uri;

    /**
     * Returns the public static uri, which is null until something assigns it.
     */
    public static String getSourceDetail(Context context) {
        return uri;
    }

    public static String getChannel(Context context) {
        return CommonUtils.getChannel(context);
    }

    public static String getAppId(Context context) {
        return CommonUtils.getAppKey(context);
    }

    public static Object getCurrentTime(Context context) {
        // Returns the current time in milliseconds as a boxed Long typed as Object.
        return System.currentTimeMillis();
    }

    public static String getTimeZone(Context context) {
        // daylight=false selects the standard-time short name, so the value does not change with
        // daylight saving.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getVersionName(Context context) {
        return CommonUtils.getVersionName(context);
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getOSName() {
        String osName = "Android";
        // The name is switched only when isHarmonyOS returns true.
        if (isHarmonyOS()) {
            osName = "HarmonyOS";
        }
        return osName;
    }

    public static String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getCarrierName(Context context) {
        return CommonUtils.getCarrierName(context);
    }

    public static int getScreenWidth(Context context) {
        return CommonUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CommonUtils.getScreenHeight(context);
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSessionId(Context context) {
        return "";
    }

    public static int getCurrBattery() {
        // Passing a null receiver returns the current sticky battery intent without registering
        // anything. The permission name is built from the application ID.
        Intent batteryInfoIntent = CommonUtils.getContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                SystemInfoUtil.getApplicationId(CommonUtils.getContext()) + ".permission.ACTION_BATTERY_CHANGED", null);
        // Returns the raw "level" extra, not divided by the intent's scale, and 0 when the extra
        // is absent.
        return batteryInfoIntent.getIntExtra("level", 0);
    }

    public static String getIMEI(Context context) {
        return CommonUtils.getIMEI(context);
    }

    public static Object getMac(Context context) {
        return CommonUtils.getMac(context);
    }

    public static String getUserId(Context context) {
        return "";
    }

    public static boolean isHarmonyOS() {
        try {
            // Loads a vendor build class by reflection and calls its getOsBrand. Returns true only
            // when the result equals "harmony". A missing class or any other failure is logged and
            // gives false.
            Class<?> clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            return "harmony".equals(method.invoke(clz));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "occured ClassNotFoundException");
        } catch (Exception e) {
            Log.e(TAG, "occur other problem");
        }
        return false;
    }


    public static boolean isEmpty(Object msg) {
        return CommonUtils.isEmpty(msg);
    }

    public static boolean checkPermission(Context context, String permission) {
        return CommonUtils.checkPermission(context, permission);
    }


    /**
     * Writes to the SharedUtil store. DeviceInfoResolver keeps the device ID here under
     * "deviceId".
     */
    public static void setString(Context context, String key, String value) {
        SharedUtil.setString(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return SharedUtil.getString(context, key, defaultValue);
    }

    public static void setFloat(Context context, String key, float value) {
        SharedUtil.setFloat(context, key, value);
    }

    public static Float getFloat(Context context, String key, float defaultValue) {
        return SharedUtil.getFloat(context, key, defaultValue);
    }

    public static String getLibVersion(Context context) {
        // Always the fixed SDK version constant, whatever context is passed.
        return DEV_SDK_VERSION_NAME;
    }

}
