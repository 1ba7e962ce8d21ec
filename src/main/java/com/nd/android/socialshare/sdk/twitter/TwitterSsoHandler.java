package com.nd.android.socialshare.sdk.twitter;

import android.content.Context;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.whatsapp.WhatsAppSsoHandler;

/**
 * Twitter 在分享面板中的平台项；分享由 "share_twitter" 事件的接收方完成，这里没有授权
 * （授权、上报、分享与 WhatsApp 的平台项相同，都为空）
 */
public class TwitterSsoHandler extends WhatsAppSsoHandler {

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
}
