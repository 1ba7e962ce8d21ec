package com.nd.android.socialshare.sdk.net.sdk.base;

import org.json.JSONObject;

/**
 * 社会化分享服务的响应：{"st": 状态码, "msg": 消息, "data": {...}}
 */
public class SocializeReseponse {
    public int mStCode = -102;
    public String mMsg;
    public JSONObject mJsonData;

    public SocializeReseponse(JSONObject json) {
        if (json != null) {
            mStCode = json.optInt("st", -102);
            mMsg = json.optString("msg", null);
            mJsonData = json.optJSONObject("data");
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [st=" + mStCode + ", msg=" + mMsg + ", data=" + mJsonData + "]";
    }
}
