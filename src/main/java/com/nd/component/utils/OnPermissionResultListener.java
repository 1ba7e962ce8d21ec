package com.nd.component.utils;

/**
 * 权限请求结果
 */
public interface OnPermissionResultListener {

    void onSuccess();

    void onFail();
}
