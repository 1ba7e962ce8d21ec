/*
 * Moves a web URL onto the unified SDP domain while keeping its path; an empty URL, a cmp URL, or
 * an empty domain returns the input as it is.
 */
package com.nd.sdp.android.efv.utils;

import android.text.TextUtils;

import com.nd.hy.ele.common.widget.util.SdpUtil;

public class PluginUrlUtil {

    public static String fix(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.startsWith("cmp")) {
            return url;
        }
        String domain = SdpUtil.getUnifiedUrl();
        if (TextUtils.isEmpty(domain)) {
            return url;
        }

        // 用统一域名替换原地址中 scheme 和 host 部分
        int pathIndex = url.indexOf("/", 8);
        return pathIndex < 0 ? domain : domain + url.substring(pathIndex);
    }
}
