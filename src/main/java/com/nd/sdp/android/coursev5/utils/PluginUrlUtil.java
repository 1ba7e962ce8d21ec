/*
 * Rewrites non-cmp plugin links onto the unified gateway address by keeping their path, and
 * returns cmp links, empty input or links it cannot rewrite unchanged.
 */
package com.nd.sdp.android.coursev5.utils;

import android.text.TextUtils;

import com.nd.hy.ele.common.widget.util.SdpUtil;

public class PluginUrlUtil {
    /**
     * 修正插件链接，让cmp/非cmp，都能使用
     */
    public static String fix(String cmpUri){
        if(TextUtils.isEmpty(cmpUri)){
            return cmpUri;
        }

        //cmp 直接返回
        if(cmpUri.startsWith("cmp")){
            return cmpUri;
        }

        String httpScheme = SdpUtil.getUnifiedUrl();

        //未取到网关地址， 原样返回
        if(TextUtils.isEmpty(httpScheme)){
            return cmpUri;
        }

        int pathIndex = cmpUri.indexOf("/", 8);
        // A link with no path after the host cannot be rebased, so it is returned as given.
        if (pathIndex < 0) {
            return cmpUri;
        }
        return httpScheme + cmpUri.substring(pathIndex);
    }
}
