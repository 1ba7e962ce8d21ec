package com.nd.android.socialshare.sdk.net.sdk.bean;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.SNSPair;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.bean.UMShareMsg;
import com.nd.android.socialshare.sdk.media.BaseShareContent;
import com.nd.android.socialshare.sdk.media.UMediaObject;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeReseponse;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * 一次分享到多个平台：to 为 "{平台:usid}" 的串联
 */
public class ShareMultiRequest extends SocializeRequest {

    private final SNSPair[] mPairs;
    private final UMShareMsg mShareMsg;

    public ShareMultiRequest(Context context, SocializeEntity entity, SNSPair[] pairs, UMShareMsg shareMsg) {
        super(context, entity);
        mPairs = pairs;
        mShareMsg = shareMsg;
    }

    @Override
    public String getPath() {
        return "/share/multi_add/";
    }

    @Override
    protected void addParams(Map<String, String> params) {
        StringBuilder to = new StringBuilder();
        for (SNSPair pair : mPairs) {
            to.append(pair.toFormat());
        }
        params.put("to", to.toString());
        params.put("text", mShareMsg.mText);
        putMedia(params, mShareMsg);
    }

    /**
     * 分享的链接与图片地址
     */
    static void putMedia(Map<String, String> params, UMShareMsg shareMsg) {
        UMediaObject media = shareMsg.getMedia();
        if (media == null) {
            return;
        }
        if (media instanceof BaseShareContent) {
            params.put("url", ((BaseShareContent) media).getTargetUrl());
        }
        if (media.toUrl() != null) {
            params.put("pic", media.toUrl());
        }
    }

    @Override
    public SocializeReseponse createResponse(JSONObject json) {
        return new ShareMultiResponse(json);
    }
}
