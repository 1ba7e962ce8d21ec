package com.nd.android.socialshare.sdk.qq.sso;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ 空间分享：与 QQ 好友分享相同，内容取实体中 QQ 空间的分享内容
 */
public class QZoneSsoHandler extends UMQQSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(activity, appId, appKey);
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QZONE;
    }

    @Override
    protected CustomPlatform createNewPlatform() {
        mCustomPlatform = new CustomPlatform(SHARE_MEDIA.QZONE.toString(),
                getString(R.string.umeng_socialize_text_qq_zone_key), R.drawable.umeng_socialize_qzone_on);
        mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_qzone_on;
        mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
                handleOnClick(mCustomPlatform, entity, listener);
            }
        };
        return mCustomPlatform;
    }

    @Override
    protected void share(Activity activity, Bundle params, IUiListener listener) {
        getTencent().shareToQzone(activity, params, listener);
    }

    @Override
    public int getRequestCode() {
        return Tencent.REQUEST_QZONE_SHARE;
    }
}
