/*
 * A single callback that reports whether the floating-window permission was granted.
 */
package com.nd.sdp.android.interfloatview;

public interface OnFloatPermissionCallback {
    /**
     * float 权限回调
     */
    void permissionCallback(boolean granted);
}
