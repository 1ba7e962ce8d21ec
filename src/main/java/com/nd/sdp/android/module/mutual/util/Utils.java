package com.nd.sdp.android.module.mutual.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 通用工具
 */
public class Utils {

    private Utils() {
    }

    /**
     * UTF-8 文本转成 url 安全、不换行的 Base64，便于放进页面地址的参数；null 或空串原样返回
     */
    public static String baseEncode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
