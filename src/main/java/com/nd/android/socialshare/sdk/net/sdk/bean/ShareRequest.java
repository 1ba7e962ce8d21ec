package com.nd.android.socialshare.sdk.net.sdk.bean;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.bean.UMShareMsg;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeRequest;

import java.util.Map;

/**
 * 向一个平台（一个账号）发送分享，可转发微博
 */
public class ShareRequest extends SocializeRequest {

    private final String mPlatform;
    private final String mUsid;
    private final UMShareMsg mShareMsg;

    public ShareRequest(Context context, SocializeEntity entity, String platform, String usid, UMShareMsg shareMsg) {
        super(context, entity);
        mPlatform = platform;
        mUsid = usid;
        mShareMsg = shareMsg;
    }

    @Override
    public String getPath() {
        return "/share/add/";
    }

    @Override
    protected void addParams(Map<String, String> params) {
        params.put("to", mPlatform);
        params.put("usid", mUsid);
        params.put("text", mShareMsg.mText);
        params.put("wid", mShareMsg.mWeiBoId);
        ShareMultiRequest.putMedia(params, mShareMsg);
    }
}
