/*
 * Callback that receives a permission request's outcome: either the granted list or the denied
 * list.
 */
package com.nd.sdp.android.apf.permission.base;

import java.util.List;

/**
 * 对外提供的权限申请的结果的回调接口类
 */

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean immediate);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
