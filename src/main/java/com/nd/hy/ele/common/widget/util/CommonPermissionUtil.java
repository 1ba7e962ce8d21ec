/*
 * Static helpers that request permission groups through the shared permission library, either for
 * a given Activity or for whichever Activity the app framework reports as current. Overloads
 * without an Activity resolve one and then call the three-argument form; the four-argument form
 * adds a failure callback. Two ready-made groups cover storage and location.
 */
package com.nd.hy.ele.common.widget.util;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 公共权限申请工具类
 */
public class CommonPermissionUtil {

    /**
     * 存储权限组
     */
    public static final String[] STORAGE_PERMISSION = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * 位置权限组
     */
    public static final String[] LOCATION_PERMISSION = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};


    /**
     * 检测当前的权限组是否拥有
     *
     * @param permissionList 权限组
     */
    public static void check(String[] permissionList) {
        // Passes a null success callback.
        check(permissionList, null);
    }


    /**
     * 检测当前权限是否拥有，并执行回调
     *
     * @param permissionList        权限组
     * @param onPermissionSuccessCallBack 成功回调
     */
    public static void check(String[] permissionList, OnPermissionSuccessCallBack onPermissionSuccessCallBack) {
        // Resolved at call time, so the request goes to whatever screen is in front now.
        Context currentContext = AppFactory.instance().getCurrentActivityContext();
        // With no current context, or one that is not an Activity, nothing is requested and no
        // callback runs.
        if (currentContext instanceof Activity) {
            Activity activity = (Activity) currentContext;
            check(activity, permissionList, onPermissionSuccessCallBack);
        }
    }


    /**
     * 检测当前权限是否拥有，并执行回调
     *
     * @param activity              要检测的Arg
     * @param permissionList        权限组
     * @param onPermissionSuccessCallBack 权限获取成功回调
     */
    public static void check(Activity activity, String[] permissionList, OnPermissionSuccessCallBack onPermissionSuccessCallBack) {
        // No failure callback is passed on this path.
        PermissionExternalUseUtils.requestPermission(activity, permissionList, onPermissionSuccessCallBack);
    }

    /**
     * 检测当前权限是否拥有，并执行回调
     *
     * @param activity              要检测的Arg
     * @param permissionList        权限组
     * @param onPermissionSuccessCallBack 权限获取成功回调
     * @param onPermissionFailCallBack    权限获取失败回调
     */
    public static void check(Activity activity, String[] permissionList, OnPermissionSuccessCallBack onPermissionSuccessCallBack, OnPermissionFailCallBack onPermissionFailCallBack) {
        // Same request as above, but a denial is also reported through the fail callback.
        PermissionExternalUseUtils.requestPermission(activity, permissionList, onPermissionSuccessCallBack, onPermissionFailCallBack);
    }
}
