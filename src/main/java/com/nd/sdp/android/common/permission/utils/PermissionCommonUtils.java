/*
 * Static helpers that convert between flat JSON objects and string maps, read the app's label,
 * version code, version name and package name from the Android PackageManager, and tell whether
 * the caller runs on the main thread. No method keeps state between calls. Package lookup failures
 * are logged and turned into an empty string or zero instead of being thrown.
 */
package com.nd.sdp.android.common.permission.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用工具类
 */
public class PermissionCommonUtils {
    private final static String TAG = PermissionCommonUtils.class.getSimpleName();

    /**
     * Json转换Map
     * @param jsonData json数据
     * @return
     */
    public static Map<String, String> json2Map(String jsonData) {
        // Callers always get a map, never null. It is empty for empty text. On a JSON error it
        // holds the entries copied before the error, and it is empty when the text does not parse
        // at all.
        Map<String, String> json2Map = new HashMap<String, String>();
        if (TextUtils.isEmpty(jsonData)) {
            return json2Map;
        }

        try {
            JSONObject json = new JSONObject(jsonData);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString turns non-string values into text, so {"a":1} stores "1" under key a.
                json2Map.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "json2Map Exception e:" + e.getMessage());
        }

        return json2Map;
    }

    /**
     * Map转换Json
     * @param map
     * @return
     */
    public static String map2Json(Map<String, String> map) {
        // A null or empty map gives an empty string rather than "{}".
        if (null == map || map.size() == 0) {
            return "";
        }
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * 获取应用名称
     *
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }

        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // A labelRes of 0 means the label is stored as literal text; otherwise it is resolved
            // as a localized string resource. Any Throwable on the way yields an empty string.
            return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        } catch (Throwable e) {
            Log.i(TAG, "getAppName >> e:" + e.toString());
            return "";
        }
    }

    /**
     * 获取内部版本号
     *
     * @param context
     * @return
     */
    public static int getAppCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays 0 when the package lookup fails, so callers cannot tell a failure from a real code
        // of 0.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getAppVersionCode():" + e.getMessage());
        } catch (Exception e) {
            Log.w(TAG, "getAppVersionCode():" + e.getMessage());
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Stays empty when the package is not found.
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getVersionName e:" + e.getMessage());
        }

        return versionName;
    }

    /**
     * 获取应用包名称
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        String packageName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getPackageName e:" + e.getMessage());
        }

        return packageName;
    }

    /**
     * 检查当前线程是否为主线程
     *
     * @return
     */
    public static boolean isOnUiThread() {
        // Compares the current thread with the main looper's thread by identity, so it needs no
        // Looper on the calling thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
