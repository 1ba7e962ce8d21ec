package com.nd.android.socialshare.sdk.qq.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.exception.SocializeException;
import com.nd.android.socialshare.sdk.media.BaseShareContent;
import com.nd.android.socialshare.sdk.media.UMImage;
import com.nd.android.socialshare.sdk.media.UMediaObject;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.android.socialshare.sdk.utils.DeviceConfig;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ 好友分享：以实体中 QQ 的分享内容（标题、文字、链接、图片）经 QQ 客户端分享；
 * 结果由 ShareActivity 的 onActivityResult 交给 QQ SDK
 */
public class UMQQSsoHandler extends UMSsoHandler {

    private static final String TAG = "UMQQSsoHandler";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    protected final String mAppId;
    protected final String mAppKey;
    protected Tencent mTencent;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(activity);
        mAppId = appId;
        mAppKey = appKey;
        mExtraData.put("appKey", appId);
        mExtraData.put("appSecret", appKey);
    }

    /**
     * @return 分享的平台
     */
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QQ;
    }

    @Override
    protected CustomPlatform createNewPlatform() {
        mCustomPlatform = new CustomPlatform(SHARE_MEDIA.QQ.toString(),
                getString(R.string.umeng_socialize_text_qq_key), R.drawable.umeng_socialize_qq_on);
        mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_qq_on;
        mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
                handleOnClick(mCustomPlatform, entity, listener);
            }
        };
        return mCustomPlatform;
    }

    protected Tencent getTencent() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppId, getContext());
        }
        return mTencent;
    }

    /**
     * Shares the entity's QQ content through the QQ client: the listener gets 200 when shared,
     * 40002 on an error (with the error's toast) and a cancel; without an Activity nothing is shared.
     */
    @Override
    public void handleOnClick(CustomPlatform customPlatform, final SocializeEntity entity,
                              final SocializeListeners.SnsPostListener listener) {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            Logger.e(TAG, "QQ share needs an Activity");
            return;
        }
        SocializeConfig.setSelectedPlatform(getPlatform());
        if (listener != null) {
            listener.onStart();
        }
        share((Activity) context, buildParams(entity), new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (listener != null) {
                    listener.onComplete(getPlatform(), 200, entity);
                }
            }

            @Override
            public void onError(UiError error) {
                Logger.e(TAG, "share failed: " + error.errorCode + " " + error.errorMessage);
                if (listener != null) {
                    listener.onComplete(getPlatform(), 40002, entity);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel(getPlatform());
                }
            }

            @Override
            public void onWarning(int code) {
            }
        });
    }

    protected void share(Activity activity, Bundle params, IUiListener listener) {
        getTencent().shareToQQ(activity, params, listener);
    }

    /**
     * 分享参数：title、summary、targetUrl、imageUrl（网络图片）或 imageLocalUrl（本地图片）
     */
    protected Bundle buildParams(SocializeEntity entity) {
        Bundle params = new Bundle();
        UMediaObject media = entity == null ? null : entity.getMedia(getPlatform());
        if (media instanceof BaseShareContent) {
            BaseShareContent content = (BaseShareContent) media;
            params.putString("title", content.getTitle());
            params.putString("summary", content.getShareContent());
            params.putString("targetUrl", content.getTargetUrl());
            UMImage image = content.getShareImage();
            if (image != null && !TextUtils.isEmpty(image.toUrl())) {
                params.putString("imageUrl", image.toUrl());
            } else if (!TextUtils.isEmpty(content.getLocalPathImg())) {
                params.putString("imageLocalUrl", content.getLocalPathImg());
            } else if (image != null && image.getImageCachePath() != null) {
                params.putString("imageLocalUrl", image.getImageCachePath());
            }
        } else if (entity != null) {
            params.putString("summary", entity.getShareContent());
        }
        return params;
    }

    @Override
    public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
        if (listener != null) {
            listener.onError(new SocializeException("QQ authorization is not supported"), getPlatform());
        }
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void sendReport(boolean isSuccess) {
    }

    @Override
    public int getRequestCode() {
        return Tencent.REQUEST_QQ_SHARE;
    }

    @Override
    public boolean isClientInstalled() {
        return DeviceConfig.isAppInstalled(QQ_PACKAGE, getContext());
    }

    @Override
    public boolean shareTo() {
        return true;
    }
}
