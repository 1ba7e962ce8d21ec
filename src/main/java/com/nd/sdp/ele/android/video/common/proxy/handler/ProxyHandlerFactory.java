/*
 * Chooses a handler from the request URL: key files go to the offline or online key handler,
 * playlists and segments to the plain file handlers, HTTP URLs to the online proxy, and anything
 * else is read as a local file. Each call creates a new handler.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import android.text.TextUtils;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.util.VideoUrlUtil;

/**
 * 获取代理Handler
 */
public class ProxyHandlerFactory {
    public static final String CUSTOM_SECRET = "customsecret"; // M3U8文件离线解密

    /**
     * 根据请求的URL，获取代理Handler(可能为空)
     *
     * @param session 请求Session
     * @return 代理Handler(可能为空)
     */
    public static IProxyHandler get(IHTTPSession session) {
        String url = GetUrlUtil.get(session);
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // The suffix checks come before the HTTP check, so a remote URL ending in .ts or .m3u8
        // still gets a local file handler.
        if (url.endsWith(".key")) {
            if (url.contains(CUSTOM_SECRET)) {
                return new M3u8OfflineKeyHandler();
            } else {
                return new M3u8OnlineKeyHandler();
            }
        } else if (url.endsWith(".m3u8")) {
            return new M3u8Handler();
        } else if (url.endsWith(".ts")) {
            return new TsHandler();
        } else if (VideoUrlUtil.isHttpUrl(url)) {
            return new OnlineResHandler();
        } else {
            return new OfflineResHandler();
        }
    }
}
