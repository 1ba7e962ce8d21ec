/*
 * Checks the "draw over other apps" permission and builds an intent for its settings screen. Below
 * API 23 the permission is reported as granted. From Android 8 on, either Settings.canDrawOverlays
 * or the app-ops mode is enough, and in between only canDrawOverlays counts.
 * getWindowPermissionIntent prefers the overlay screen for this package and falls back to the
 * app-details screen.
 */
package com.nd.sdp.android.apf.permission.alterwindow;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.nd.sdp.android.apf.permission.base.NdPermissionSettingPage;
import com.nd.sdp.android.apf.permission.base.NdPermissionUtils;

public final class NdAlterWindowPermissionHelper {

    private static final String TAG = NdAlterWindowPermissionHelper.class.getSimpleName();


    /**
     * 判断是否开启悬浮窗权限
     *
     * @return true 开启了，可以使用。 false未开启
     */
    public static boolean isGrantedWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.d(TAG, "===isGrantedWindowPermission SDK_INT < 23 直接返回===");
            return true;
        }
        Log.d(TAG, "===isGrantedWindowPermission===");
        if (NdPermissionUtils.isAndroid8()) {
            //Android 8及以上 增加判断权限的作用
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // If the app-ops service is unavailable, the result is false even when canDrawOverlays
            // would be true.
            if (appOpsMgr == null) {
                return false;
            }
            int mode = appOpsMgr.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), context.getPackageName());
            Log.d(TAG, "isGrantedWindowPermission "
                    + " mode: " + mode
                    + ", canDrawOverlays : " + Settings.canDrawOverlays(context));
            // Either source granting returns true. For example, a mode other than MODE_ALLOWED
            // with canDrawOverlays true still returns true.
            return Settings.canDrawOverlays(context.getApplicationContext()) || mode == AppOpsManager.MODE_ALLOWED;
        }
        //Android 8以下直接判断canDrawOverlays
        Log.d(TAG, "isGrantedWindowPermission  Android 8以下直接判断canDrawOverlays");
        return Settings.canDrawOverlays(context);
    }


    /**
     * 获取悬浮窗页面的intent
     *
     * @param context 上下文
     * @return Intent
     */
    public static Intent getWindowPermissionIntent(Context context) {
        Intent intent = null;
        if (NdPermissionUtils.isAndroid6()) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(NdPermissionSettingPage.getPackageNameUri(context));
        }
        // The fallback applies when no overlay intent was built, or when areActivityIntent rejects
        // the one that was.
        if (intent == null || !NdPermissionSettingPage.areActivityIntent(context, intent)) {
            intent = NdPermissionSettingPage.getApplicationDetailsIntent(context);
        }
        return intent;
    }
}
