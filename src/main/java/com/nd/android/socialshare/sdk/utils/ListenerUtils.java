package com.nd.android.socialshare.sdk.utils;

import android.os.Bundle;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.exception.SocializeException;

/**
 * 调用方没有给侦听时使用的空侦听
 */
public class ListenerUtils {

    public static SocializeListeners.SnsPostListener createSnsPostListener() {
        return new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
    }

    public static SocializeListeners.UMAuthListener creAuthListener() {
        return new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
    }
}
