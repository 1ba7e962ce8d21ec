/*
 * Callback invoked when every requested permission is granted, taking no arguments.
 */
package com.nd.sdp.android.common.permission.outinterface;

/**
 * 描述： 授权权限成功回调
 */

public interface OnPermissionSuccessCallBack {
    void onSuccess();
}
