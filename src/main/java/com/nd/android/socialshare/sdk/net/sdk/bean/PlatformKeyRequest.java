package com.nd.android.socialshare.sdk.net.sdk.bean;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeReseponse;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeRequest;

import org.json.JSONObject;

/**
 * 获取各平台 appkey 与 secret 的请求
 */
public class PlatformKeyRequest extends SocializeRequest {

    public PlatformKeyRequest(Context context, SocializeEntity entity) {
        super(context, entity);
    }

    @Override
    public String getPath() {
        return "/share/keysecret/";
    }

    @Override
    public SocializeReseponse createResponse(JSONObject json) {
        return new GetPlatformKeyResponse(json);
    }
}
