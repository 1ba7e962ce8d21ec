/*
 * Wraps PermissionCheckManager so that grant checks come first. Both requestPermission overloads
 * run the array through getUngrantedPermissions and start a request only when at least one entry
 * is not GRANTED. The Context overload falls back to launching EmptyActivity when no Activity is
 * at hand, and checkPermission answers the same question without requesting anything.
 */
package com.nd.qrcode.safety;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 易用地申请动态权限方式{@link PermissionCheckManager}
 * 统一使用方式{@link #requestPermission(Context, String[])}和{@link #requestPermission(Activity, String[], IPermissionCheckCallBack)}
 */
public class NdPermission {

    /**
     * 获取权限
     * <p/>
     * 当权限已经都获得返回true
     * 当没有获得权限返回false，并申请权限
     */
    public static boolean requestPermission(Context context, String[] permissions) {
        // Null or empty input yields an empty array here, so it counts as already granted.
        // Example: for {CAMERA, READ_EXTERNAL_STORAGE} with only CAMERA granted, this gives a
        // one-element array, and then the whole original array, not just the missing entry, is
        // requested.
        if (getUngrantedPermissions(context, permissions).length <= 0) {
            return true;
        }
        if (context instanceof Activity) {
            PermissionCheckManager.getInstance().requestNdPermissionCheck((Activity) context, permissions, null);
        } else {
            // A non-Activity context is handed off to EmptyActivity, started in a new task with
            // the array as its "permissions" extra; the outcome never reaches this caller, which
            // only sees false.
            Intent intent = new Intent(context, EmptyActivity.class);
            intent.putExtra("permissions", permissions);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * 授权处理
     */
    public static boolean requestPermission(Activity context, String[] permissions, IPermissionCheckCallBack callBack) {
        if (getUngrantedPermissions(context, permissions).length <= 0) {
            // When everything is already granted, the callback fires synchronously before
            // returning, with a list copy of the array and true for all-success. On this path both
            // callBack and permissions are dereferenced, so they must be non-null.
            callBack.onSuccess(Arrays.asList(permissions.clone()), true);
            return true;
        }
        PermissionCheckManager.getInstance().requestNdPermissionCheck(context, permissions, callBack);
        return false;
    }

    /**
     * 没有获取的权限集合
     */
    public static String[] getUngrantedPermissions(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (PermissionCheckManager.getInstance().queryPermissionState(context, permission) != PermissionState.GRANTED) {
                    list.add(permission);
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 检测所有权限是否都获得
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (PermissionCheckManager.getInstance().queryPermissionState(context, permission) != PermissionState.GRANTED) {
                    return false;
                }
            }
        }
        // Null or empty arrays count as all granted; the loop stops at the first entry that is not
        // GRANTED.
        return true;
    }

}
