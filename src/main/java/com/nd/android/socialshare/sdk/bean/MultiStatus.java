package com.nd.android.socialshare.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 多平台分享的结果：整体状态码，以及各平台的状态码
 */
public class MultiStatus {
    private int mStCode;
    private String mMsg;
    private Map<SHARE_MEDIA, Integer> mPlatformCode = new HashMap<SHARE_MEDIA, Integer>();

    public MultiStatus(int stCode) {
        mStCode = stCode;
    }

    public MultiStatus(int stCode, String msg) {
        mStCode = stCode;
        mMsg = msg;
    }

    public int getStCode() {
        return mStCode;
    }

    public void setStCode(int stCode) {
        mStCode = stCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setPlatformCode(Map<SHARE_MEDIA, Integer> platformCode) {
        if (platformCode != null) {
            mPlatformCode = platformCode;
        }
    }

    /**
     * The platform's own code; a platform the response did not name has the overall code.
     */
    public int getPlatformStatus(SHARE_MEDIA platform) {
        Integer code = platform == null ? null : mPlatformCode.get(platform);
        return code != null ? code : mStCode;
    }
}
