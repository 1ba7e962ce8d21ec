package com.nd.sdp.android.apf.permission.base;

import android.app.Activity;

import java.util.List;

/**
 * Hook between permission requests and their callbacks. BasePermissionFragment sends results
 * through it when the request used the interceptor. On a partial grant deniedPermissions is called
 * before grantedPermissions with all false, so an implementation should forward both.
 */
public interface INdPermissionInterceptor {

    /**
     * 申请特殊权限--特殊权限请自己按照公司的页面进行UI的修改处理
     * @param activity Activity
     * @param callback 申请权限回调
     * @param permissions 申请权限
     * @param param 特殊权限基类参数
     */
    void requestSpecialPermissions(Activity activity, OnPermissionCallback callback,
                                   List<String> permissions, SpecialPermissionParam param);

    /**
     * 申请普通权限
     * @param activity Activity
     * @param callback 申请权限回调
     * @param permissions 申请权限
     */
    void requestDangerousPermissions(Activity activity, OnPermissionCallback callback,
                                   List<String> permissions);

    /**
     * 授权权限
     * @param activity Activity
     * @param callback 申请权限回调
     * @param permissions 权限
     * @param all 是否全部授权
     */
    void grantedPermissions(Activity activity, OnPermissionCallback callback,
                                   List<String> permissions, boolean all);

    /**
     * 拒绝授权
     * @param activity Activity
     * @param callback 申请权限回调
     * @param permissions 权限
     * @param never 是否被永久拒绝
     */
    void deniedPermissions(Activity activity, OnPermissionCallback callback,
                           List<String> permissions, boolean never);
}
