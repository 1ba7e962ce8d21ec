package com.nd.android.socialshare.sdk.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;

/**
 * Twitter 在分享面板中的平台项；分享由 "share_twitter" 事件的接收方完成，这里没有授权
 */
public class TwitterSsoHandler extends UMSsoHandler {

    public TwitterSsoHandler(Context context) {
        super(context);
    }

    @Override
    protected CustomPlatform createNewPlatform() {
        mCustomPlatform = new CustomPlatform(SHARE_MEDIA.TWITTER.toString(),
                getString(R.string.share_text_twitter_key), R.drawable.umeng_socialize_twitter);
        mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_twitter;
        mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
                handleOnClick(mCustomPlatform, entity, listener);
            }
        };
        return mCustomPlatform;
    }

    @Override
    public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void sendReport(boolean isSuccess) {
    }

    @Override
    public int getRequestCode() {
        return 0;
    }

    @Override
    public boolean isClientInstalled() {
        return false;
    }

    @Override
    public boolean shareTo() {
        return false;
    }

    @Override
    public void handleOnClick(CustomPlatform customPlatform, SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
    }
}
