package com.nd.android.socialshare.sdk.net.sdk.bean;

import com.nd.android.socialshare.sdk.net.sdk.base.SocializeReseponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 各平台的 appkey 与 secret：data 中每个平台为 {"key": ..., "secret": ...}
 */
public class GetPlatformKeyResponse extends SocializeReseponse {
    /** 平台 -> appkey */
    public Map<String, Object> mData = new HashMap<String, Object>();
    /** 平台 -> secret */
    public Map<String, String> mSecrets = new HashMap<String, String>();

    public GetPlatformKeyResponse(JSONObject json) {
        super(json);
        if (mJsonData == null) {
            return;
        }
        Iterator<String> keys = mJsonData.keys();
        while (keys.hasNext()) {
            String platform = keys.next();
            JSONObject item = mJsonData.optJSONObject(platform);
            if (item != null) {
                mData.put(platform, item.optString("key"));
                mSecrets.put(platform, item.optString("secret"));
            }
        }
    }
}
