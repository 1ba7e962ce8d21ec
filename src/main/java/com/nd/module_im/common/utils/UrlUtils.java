package com.nd.module_im.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 链接、电话号码、邮箱的匹配，以及url参数的拼接与移除
 */
public final class UrlUtils {

    /** 网址：带协议头（http/https/ftp/rtsp）或以www.开头，或 域名.顶级域名[/路径] */
    public static final Pattern WEB_URL = Pattern.compile(
            "((?:(?:https?|ftp|rtsp)://|www\\.)[\\w\\-]+(?:\\.[\\w\\-]+)*(?::\\d{1,5})?"
                    + "|[a-zA-Z0-9][\\w\\-]*(?:\\.[\\w\\-]+)*\\.(?:com|cn|net|org|edu|gov|io|info|me|cc|co|tv)\\b(?::\\d{1,5})?)"
                    + "(?:/[\\w\\-./?%&=+#~:;,@!$*'()]*)?");

    /** 电话号码：手机号，或带区号的固话（区号与号码间可有 - ） */
    public static final Pattern PHONE_URL = Pattern.compile(
            "(?<!\\d)(?:1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|\\d{3,4}-\\d{7,8}|\\d{7,8})(?!\\d)");

    /** 网址或电话号码 */
    public static final Pattern ALL_PATTERN_URL = Pattern.compile(
            WEB_URL.pattern() + "|" + PHONE_URL.pattern());

    private static final Pattern EMAIL = Pattern.compile(
            "^[a-zA-Z0-9._%+\\-]+@[a-zA-Z0-9\\-]+(?:\\.[a-zA-Z0-9\\-]+)*\\.[a-zA-Z]{2,}$");

    private UrlUtils() {
    }

    public static boolean isUrl(String text) {
        return !TextUtils.isEmpty(text) && WEB_URL.matcher(text).matches();
    }

    public static boolean isPhone(String text) {
        return !TextUtils.isEmpty(text) && PHONE_URL.matcher(text).matches();
    }

    /**
     * 是否是邮箱地址（可带 mailto: 前缀）
     */
    public static boolean isEmailAddress(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String address = text.startsWith("mailto:") ? text.substring("mailto:".length()) : text;
        return EMAIL.matcher(address).matches();
    }

    /**
     * 补全协议头：没有协议头的网址加上 http://
     */
    public static String makeUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * 把参数拼成 key1=value1&key2=value2，值按UTF-8编码；空值记为空串
     */
    public static String getUrlParamsByMap(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.append(entry.getKey()).append('=').append(value);
        }
        return builder.toString();
    }

    /**
     * 去掉url中名为key的参数，其余参数保持原样和顺序
     */
    public static String removeUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        int queryStart = url.indexOf('?');
        if (queryStart < 0) {
            return url;
        }
        int fragmentStart = url.indexOf('#', queryStart);
        String query = fragmentStart < 0 ? url.substring(queryStart + 1) : url.substring(queryStart + 1, fragmentStart);
        String fragment = fragmentStart < 0 ? "" : url.substring(fragmentStart);
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String name = pair.contains("=") ? pair.substring(0, pair.indexOf('=')) : pair;
            if (key.equals(Uri.decode(name))) {
                continue;
            }
            if (kept.length() > 0) {
                kept.append('&');
            }
            kept.append(pair);
        }
        String base = url.substring(0, queryStart);
        return (kept.length() > 0 ? base + "?" + kept : base) + fragment;
    }
}
