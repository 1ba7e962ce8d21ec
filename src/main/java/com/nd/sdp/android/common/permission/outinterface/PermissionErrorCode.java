/*
 * Kinds of failure for a permission request, each paired with a fixed integer code from 0 to 3
 * that value() returns.
 */
package com.nd.sdp.android.common.permission.outinterface;

/**
 * 描述： 授权错误码列表
 */

public enum PermissionErrorCode {
    INIT_ERROR(0), PERMISSIONS_DISABLE(1), REFUSE_PERMISSION(2), UNKNOWN_PERMISSION(3);
    private int value = 0;

    private PermissionErrorCode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
