/*
 * Builds image URLs with a fixed-width size suffix of the form !f<width>x0. It also serves as a
 * Glide resize model whose URL ignores the requested size.
 */
package com.nd.hy.ele.android.search.util;

import com.nd.sdp.android.gcl.glide.IResizeModel;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 固定尺寸 URL
 */
public class FixedUrl implements IResizeModel {

    private static final String URL_FORMAT = "!f%dx0";
    static final Pattern PATTERN_URL = Pattern.compile("(\\S+)!f\\d+x\\d+.\\w+");
    protected String mBaseUrl;

    public static IResizeModel from(String baseUrl) {
        return new FixedUrl(baseUrl);
    }

    FixedUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * Width and height are ignored: the URL is always derived from the base URL alone, through
     * getBaseUrl.
     */
    @Override
    public String buildUrl(int width, int height) {
        return getBaseUrl(mBaseUrl);
    }

    public static String convertByWidth(String srcUrl, int width) {
        String baseUrl = srcUrl;
        if (baseUrl == null || baseUrl.isEmpty()) {
            return baseUrl;
        }
        int idx = baseUrl.lastIndexOf(".");//ele-101225-2016110717183.jpg
        String suffix = "";
        // With no dot in the last path segment, or a dot only at index 0, the suffix is empty.
        if (idx > 0 && idx > baseUrl.lastIndexOf("/")) {
            suffix = baseUrl.substring(idx);
        }
        return baseUrl + fixed(width) + suffix;
    }

    private static String fixed(int width) {
        // Locale.US keeps the width in ASCII digits whatever the device locale.
        return String.format(Locale.US, URL_FORMAT, width);
    }

    private static String getBaseUrl(String srcUrl) {
        if (srcUrl == null) {
            return null;
        }
        // The suffix is added only when the first .jpg in the URL is also the end of it. For
        // example, a/b.jpg becomes a/b.jpg!f240x0.jpg, while a.jpg/b.jpg stays as it is because
        // indexOf finds the earlier match.
        int idx = srcUrl.indexOf(".jpg");
        if (idx != -1 && idx == srcUrl.length() - 4) {
            //以.jpg结尾的路径需要 加上参数
            srcUrl += "!f240x0.jpg";
        }
        return srcUrl;
    }

}
