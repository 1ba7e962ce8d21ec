package com.nd.sdp.android.apf.permission.base;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 各权限在系统设置中的页面
 */
public final class NdPermissionSettingPage {

    private NdPermissionSettingPage() {
    }

    public static Uri getPackageNameUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    /**
     * 系统中是否有页面能打开此 intent
     */
    public static boolean areActivityIntent(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * 应用详情页
     */
    public static Intent getApplicationDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(getPackageNameUri(context));
        return intent;
    }

    public static Intent getNotifyListenerPermissionIntent(Context context) {
        return orDetails(context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    public static Intent getUsagePermissionIntent(Context context) {
        return orDetails(context, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static Intent getAccessibilityPermissionIntent(Context context) {
        return orDetails(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /**
     * 激活设备管理器的页面；没有设备管理器接收器时返回 null
     */
    public static Intent getDevicePermissionIntent(Context context, Class receiver) {
        if (receiver == null) {
            return null;
        }
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(context, receiver));
        return intent;
    }

    /**
     * 系统没有对应页面时退回应用详情页
     */
    private static Intent orDetails(Context context, Intent intent) {
        return areActivityIntent(context, intent) ? intent : getApplicationDetailsIntent(context);
    }
}
