package com.nd.android.socialshare.sdk.net.sdk.bean;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeReseponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 多平台分享的结果：data 中每个平台为 {"st": 状态码, "sid": 发出的微博id}
 */
public class ShareMultiResponse extends SocializeReseponse {
    /** 平台 -> 状态码 */
    public Map<SHARE_MEDIA, Integer> a = new HashMap<SHARE_MEDIA, Integer>();
    /** 发出的微博id（最后一个有id的平台） */
    public String b;
    /** b 所属的平台 */
    public SHARE_MEDIA c;

    public ShareMultiResponse(JSONObject json) {
        super(json);
        if (mJsonData == null) {
            return;
        }
        Iterator<String> keys = mJsonData.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            SHARE_MEDIA platform = SHARE_MEDIA.convertToEmun(name);
            JSONObject item = mJsonData.optJSONObject(name);
            if (platform == null || item == null) {
                continue;
            }
            a.put(platform, item.optInt("st", mStCode));
            String sid = item.optString("sid", "");
            if (sid.length() > 0) {
                b = sid;
                c = platform;
            }
        }
    }
}
