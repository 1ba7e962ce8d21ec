/*
 * Rewrites an image URL to request a given width. convertByWidth strips any existing
 * "!f<w>x<h>.<ext>" tail, then appends "!f<width>x0" and the file extension. buildUrl ignores the
 * height and passes the stored URL through convertByWidth.
 */
package com.nd.sdp.android.gcl.glide;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对URL进行修正
 *
 *
 */
public class FixedUrl implements IResizeModel {
    /**
     * 默认使用宽度，高度限制，保持长宽比
     */
    private static final String URL_FORMAT = "!f%dx0";

    static final Pattern PATTERN_URL = Pattern.compile("(\\S+)!f\\d+x\\d+.\\w+");

    /**
     * 原有URL组成部分1
     */
    protected String mBaseUrl;

    public static IResizeModel from(String baseUrl) {
        return new FixedUrl(baseUrl);
    }

    FixedUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Override
    public String buildUrl(int width, int height) {

        return convertByWidth(mBaseUrl, width);
    }

    public static String convertByWidth(String oriUrl, int width) {
        String baseUrl = getBaseUrl(oriUrl);
        // A null URL stays null, and an empty string is returned unchanged with no suffix.
        if (baseUrl != null && !baseUrl.isEmpty()) {
            int pos = baseUrl.lastIndexOf(".");
            //获取文件类型后缀
            String fileSuffix = pos > 0 && pos > baseUrl.lastIndexOf("/") ? baseUrl.substring(pos) : "";

            baseUrl += fixed(width) + fileSuffix;
        }
        return baseUrl;
    }

    private static String fixed(int width) {
        // Locale.US keeps the width in ASCII digits whatever the device locale.
        return String.format(Locale.US, URL_FORMAT, width);
    }

    private static String getBaseUrl(String oldUrl) {
        if (oldUrl == null) {
            return null;
        }
        Matcher matcher = PATTERN_URL.matcher(oldUrl);
        //如果URL中已经包含有预设尺寸的尾巴，就去掉
        return matcher.find() ? matcher.group(1) : oldUrl;
    }
}
