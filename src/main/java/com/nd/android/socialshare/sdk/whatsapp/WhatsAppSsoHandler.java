/*
 * Adds WhatsApp as a share target: createNewPlatform builds a CustomPlatform with the WhatsApp
 * media name, a label string and one drawable. That platform's click listener passes every click
 * to handleOnClick. The other overrides return fixed values: isClientInstalled and shareTo give
 * false and getRequestCode gives 0.
 */
package com.nd.android.socialshare.sdk.whatsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;

public class WhatsAppSsoHandler extends UMSsoHandler {

    public WhatsAppSsoHandler(Context content) {
        super(content);
    }

    @Override
    protected CustomPlatform createNewPlatform() {

        // The platform is stored in the inherited mCustomPlatform field as well as returned, so
        // the click listener below can reach it.
        mCustomPlatform = new CustomPlatform(SHARE_MEDIA.WHATSAPP.toString(),
                getString(R.string.share_text_whatsapp_key), R.drawable.share_whatsapp);
        // The gray icon is the same drawable as the normal icon, so disabled and enabled states
        // look alike.
        mCustomPlatform.mGrayIcon = R.drawable.share_whatsapp;
        mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {

            @Override
            public void onClick(Context context, SocializeEntity entity,
                                SocializeListeners.SnsPostListener listener) {
                // mCustomPlatform is read when the click happens, not when the listener is
                // created. If the field is replaced later, the newer platform is passed.
                handleOnClick(mCustomPlatform, entity, listener);
            }
        };

        return mCustomPlatform;
    }

    @Override
    protected void sendReport(boolean follow) {
    }

    /** 这个功能暂未实现*/
    @Override
    public boolean isClientInstalled() {
        return false;
    }

    /**Whats App无授权*/
    @Override
    public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode,
                                  Intent data) {
    }

    @Override
    public int getRequestCode() {
        // No request code other than 0 is used for this platform.
        return 0;
    }

    @Override
    public boolean shareTo() {
        return false;
    }

    @Override
    public void handleOnClick(CustomPlatform platform,
                              SocializeEntity entity, SocializeListeners.SnsPostListener listener) {

    }
}
