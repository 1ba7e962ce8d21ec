/*
 * Callback for a failed file-read permission request, with the never-ask flag.
 */
package com.nd.android.sdp.common.photopicker.event;

/**
 * 文件读取权限失败回调接口
 */
public interface OnPhotoPermissionErrorCallBack {

    void onFail(boolean neverAsk);

}
