/*
 * Gathers the device, app and user fields attached to each error report. Device facts are measured
 * once and stored through ActiveAndroid, so later calls return the saved row and need the Activity
 * only the first time. App facts are read from the PackageManager on every call. User fields
 * become empty strings for null inputs.
 */
package com.nd.hy.android.error.log.handler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.activeandroid.query.Select;
import com.nd.hy.android.error.log.model.AppMessage;
import com.nd.hy.android.error.log.model.DeviceMessage;
import com.nd.hy.android.error.log.model.ErrorMessage;

/**
 * 包含处理了上报错误日志需要设备，版本等信息的类
 */
public class CommonMessage {
    /**
     * 初始化设备信息
     * @return
     */
    public DeviceMessage getDeviceMessage(Activity activity){
        // Returns the first stored row when one exists, so the fields below are measured only once
        // per database.
        DeviceMessage deviceMessage = new Select().from(DeviceMessage.class).executeSingle();
        if (deviceMessage == null){
            deviceMessage = new DeviceMessage();
            deviceMessage.platform = "3002";
            deviceMessage.deviceName = Build.MODEL;
            deviceMessage.version = Build.VERSION.RELEASE;
            // Joins both ABI names with a comma, for example armeabi-v7a,armeabi.
            deviceMessage.supported = Build.CPU_ABI + "," + Build.CPU_ABI2;
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Height comes first, so a display 1080 wide and 1920 tall is stored as 1920x1080.
            deviceMessage.resolution = dm.heightPixels  + "x" + dm.widthPixels;
            deviceMessage.save();
        }
        return deviceMessage;
    }

    /**
     * 获取当前应用信息
     * @param context
     * @return
     */
    public AppMessage getAppMessage(Context context, String clientId){
        //PackageManager对象提供了关于设备包的获取信息
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        PackageInfo packageInfo = null;
        AppMessage appMessage = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            // An unknown package name throws NameNotFoundException, which is printed and gives
            // null rather than a partly filled AppMessage.
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            appMessage = new AppMessage();
            appMessage.appName = (String) pm.getApplicationLabel(appInfo);//获取应用程序的名字
            appMessage.version = packageInfo.versionName;
            // The version code is kept as text, so 42 is stored as "42".
            appMessage.versionCode = (packageInfo.versionCode + "");
            appMessage.packageName = packageInfo.packageName;
            appMessage.clientId = clientId;
            return appMessage;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 给上报的对象添加用户信息
     * @param errorMessage
     * @param userId
     * @param userName
     */
    public void addUserInfo(ErrorMessage errorMessage, String userId, String userName) {
        // A null report is left untouched; for a real one, null inputs become empty strings so the
        // report never holds null user values.
        if (errorMessage != null) {
            if (userId != null) {
                errorMessage.userId = userId;
            } else {
                errorMessage.userId = "";
            }
            if (userName != null) {
                errorMessage.username = userName;
            } else {
                errorMessage.username = "";
            }
        }
    }
}
