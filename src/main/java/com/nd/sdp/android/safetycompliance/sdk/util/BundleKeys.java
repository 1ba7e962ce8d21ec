package com.nd.sdp.android.safetycompliance.sdk.util;

public class BundleKeys {

    public static final String KEY_BANNED_USER_ID = "banned_user_id"; // 被禁言的用户 ID

    /**
     * The key string differs from the constant name, so match on the value.
     */
    public static final String KEY_HOST_LIVE_ACTIVITY_API = "LIVE_API_URL"; // 宿主直播 Activity Api 编码

}
