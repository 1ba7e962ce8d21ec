/*
 * Four states a checked or requested permission can report, each with a fixed code from 0 to 3.
 */
package com.nd.sdp.android.common.permission.outinterface;

/**
 * 描述： 申请权限状态码
 */
public enum  PermissionState {
    GRANTED(0), DISABLE(1), DENIED(2), UNKNOWN(3);
    private int value = 0;

    private PermissionState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

}
