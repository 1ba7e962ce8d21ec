package com.nd.sdp.android.im.push.binder;

import android.text.TextUtils;

import com.nd.sdp.android.im.push.PushConfig;
import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.im.push.dao.BindByUcTokenDao;
import com.nd.sdp.android.im.push.dao.BindByUcTokenReq;
import com.nd.sdp.android.im.push.dao.BindByUcTokenResp;

/**
 * Binds the user named by the UC token (the MAC Authorization header) to this device, in the
 * calling thread.
 */
public class UcTokenBinder extends BaseBinder<BindByUcTokenResp, BindByUcTokenResp> {

    public UcTokenBinder(String deviceToken) {
        super(deviceToken);
    }

    @Override
    public BindByUcTokenResp bindByDeviceID(String deviceID) throws Throwable {
        return bind();
    }

    /**
     * Throws IllegalStateException when the push configuration cannot be used.
     */
    @Override
    public BindByUcTokenResp bind(String... args) throws Throwable {
        String error = checkConfig(getCurrentDeviceID());
        if (!TextUtils.isEmpty(error)) {
            throw new IllegalStateException(error);
        }
        PushConfig config = SdpPushCompatSDK.getConfig();
        return new BindByUcTokenDao(config.getPushServer(), config.getAppid(), getCurrentDeviceID())
                .post(new BindByUcTokenReq());
    }

    @Override
    public BindByUcTokenResp unbind() throws Throwable {
        return null;
    }

    @Override
    public String name() {
        return "uc-token-binder";
    }
}
