package com.nd.sdp.ele.android.video.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 地址中含中文(或其他非 ASCII 字符)时, 只把这些字符按 UTF-8 编码, 地址的其余部分不变
 */
public class FixUrlContainChinese {

    public static String fix(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > 0x7f) {
                try {
                    builder.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    builder.append(c);
                }
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
