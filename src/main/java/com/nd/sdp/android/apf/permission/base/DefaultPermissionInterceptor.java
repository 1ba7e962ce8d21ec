package com.nd.sdp.android.apf.permission.base;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/***
 * 此拦截器做了默认实现
 */
public class DefaultPermissionInterceptor implements INdPermissionInterceptor {


    /**
     * 申请特殊权限--特殊权限请自己按照公司的页面进行UI的修改处理
     *
     * @param activity   当前Activity
     * @param callback   申请权限回调
     * @param permission 申请权限
     */
    @Override
    public void requestSpecialPermissions(Activity activity, OnPermissionCallback callback, List<String> permission, SpecialPermissionParam param) {
        // Copied because beginRequest takes an ArrayList. Later changes to the caller's list do
        // not reach the request.
        ArrayList<String> array = new ArrayList<>(permission);
        NdSpecialPermissionFragment.beginRequest(activity, array, param, callback);
    }

    /**
     * 申请普通权限
     *
     * @param activity   当前Activity
     * @param callback   申请权限回调
     * @param permission 申请权限
     */
    @Override
    public void requestDangerousPermissions(Activity activity, OnPermissionCallback callback, List<String> permission) {
        NdDangerousPermissionFragment.beginRequest(activity, new ArrayList<>(permission), callback);
    }

    /**
     * 授权权限
     *
     * @param activity    当前Activity
     * @param callback    申请权限回调
     * @param permissions 权限
     * @param all         是否全部授权
     */
    @Override
    public void grantedPermissions(Activity activity, OnPermissionCallback callback,
                                   List<String> permissions, boolean all) {
        // A null callback is logged and the result dropped rather than thrown.
        if (callback == null) {
            Log.w("Interceptor", "grantedPermissions callback is null");
            return;
        }
        // all is true only when every requested permission was granted.
        callback.onGranted(permissions, all);
    }

    /**
     * 拒绝授权
     *
     * @param activity    当前Activity
     * @param callback    申请权限回调
     * @param permissions 权限
     * @param never       是否被永久拒绝
     */
    @Override
    public void deniedPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions,
                                  boolean never) {
        // Same null handling as grantedPermissions.
        if (callback == null) {
            Log.w("Interceptor", "deniedPermissions callback is null");
            return;
        }
        callback.onDenied(permissions, never);
    }
}
