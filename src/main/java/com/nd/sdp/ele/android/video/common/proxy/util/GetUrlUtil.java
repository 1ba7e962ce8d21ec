package com.nd.sdp.ele.android.video.common.proxy.util;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;

/**
 * 取代理请求代理的原地址
 * <p/>
 * 代理地址为 http://127.0.0.1:端口/原地址, 请求路径去掉开头的 "/" 即原地址(网络地址或本地路径)。
 */
public class GetUrlUtil {

    public static String get(IHTTPSession session) {
        String uri = session.getUri();
        if (uri == null) {
            return "";
        }
        return uri.startsWith("/") ? uri.substring(1) : uri;
    }
}
