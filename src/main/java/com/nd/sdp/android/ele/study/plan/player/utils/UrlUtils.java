package com.nd.sdp.android.ele.study.plan.player.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * 文本中的网址: 识别与补全协议
 */
public class UrlUtils {

    public static final Pattern WEB_URL = Patterns.WEB_URL;

    /**
     * 没有协议的网址补上 http://
     */
    public static String makeUrl(String url) {
        if (url == null) {
            return null;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return url;
        }
        return "http://" + url;
    }
}
