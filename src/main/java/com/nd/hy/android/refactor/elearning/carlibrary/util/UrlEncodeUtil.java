package com.nd.hy.android.refactor.elearning.carlibrary.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 参数编码
 */
public final class UrlEncodeUtil {

    private UrlEncodeUtil() {
    }

    /**
     * 按 UTF-8 编码; null 返回空串
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
