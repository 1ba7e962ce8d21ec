/*
 * Answers a key request without the network: the key text is cut out of the requested URL, passed
 * through StrUtil.reverse, Base64-decoded and returned as the response body.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import android.util.Base64;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.util.StrUtil;

import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提供M3u8 AES解密的Key Handler
 */
public class M3u8OfflineKeyHandler implements IProxyHandler {
    /**
     * Group 1 captures the text between the prefix and the suffix; the dot before the suffix is
     * unescaped, so it matches any character.
     */
    public static final String REGEX_FORMAT = "customsecret_(.*).key";

    @Override
    public ResponseWrapper handle(IHTTPSession session) {
        try {
            String key = getKey(GetUrlUtil.get(session));
            byte[] enCodeFormat = Base64.decode(
                    StrUtil.reverse(key).getBytes(), Base64.DEFAULT);
            return new ResponseWrapper(Status.OK, "video/mpeg",
                    new ByteArrayInputStream(enCodeFormat));
        } catch (Exception e) {
            return null;
        }
    }

    private String getKey(String url) {
        Pattern pattern = Pattern.compile(REGEX_FORMAT);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            // If nothing matches, the result is an empty string rather than null, and the caller
            // goes on to decode it.
            return "";
        }
    }
}
