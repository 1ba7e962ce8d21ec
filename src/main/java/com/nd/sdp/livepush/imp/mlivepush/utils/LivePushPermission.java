package com.nd.sdp.livepush.imp.mlivepush.utils;

import android.Manifest;
import android.app.Activity;

import com.nd.sdp.live.impl.base.PermissionObservable;

import rx.Observable;

/**
 * 推流需要摄像头和麦克风：都已授予时发出 true，否则发起申请，用户作答后发出他的选择。
 */
public class LivePushPermission {

    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public static Observable<Boolean> requestPermissions(Activity activity) {
        return PermissionObservable.request(activity, PERMISSIONS);
    }
}
