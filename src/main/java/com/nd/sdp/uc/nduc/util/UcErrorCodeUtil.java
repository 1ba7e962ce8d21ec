/*
 * Maps UC error code strings to Android string resource ids by resource name; the one-argument
 * form falls back to 0.
 */
package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import com.nd.smartcan.frame.util.AppContextUtils;

public class UcErrorCodeUtil {

    /**
     * 获取UC错误码对应的返回字符串Id
     */
    public static int getMessageId(String key) {
        return getMessageId(key, 0);
    }

    /**
     * 获取UC错误码对应的返回字符串Id
     * @param defaultError 默认值
     */
    public static int getMessageId(String key, int defaultError) {
        int msgId = 0;
        if(!TextUtils.isEmpty(key)) {
            // Example: "UC/AUTH_INVALID" becomes "uc_component_auth_invalid". Locale.ROOT keeps
            // lowercasing independent of the device locale.
            key = key.toLowerCase(java.util.Locale.ROOT).replace("uc/","uc_component_");
            msgId = AppContextUtils.getContext().getResources().getIdentifier(key, "string", AppContextUtils.getContext().getPackageName());
        }
        // getIdentifier returns 0 when no string resource has that name, and so does a null or
        // empty key; both cases give defaultError.
        return msgId == 0 ? defaultError : msgId;
    }

}
