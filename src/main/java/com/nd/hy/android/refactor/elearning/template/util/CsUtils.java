/*
 * Appends a size query to image URLs that match PATTERN_EBP_URL, and returns blank, non-matching
 * or already-queried URLs unchanged.
 */
package com.nd.hy.android.refactor.elearning.template.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CsUtils {

    static final Pattern PATTERN_EBP_URL = Pattern.compile("(\\S+)://(.+cs|cs.+).(101|sneduyun).com.(v.+)/\\S+");
    public static int SIZE = 320;

    /**
     * 获取cs图片裁剪图片大小
     * @param srcUrl 原始图片地址
     * @param scale  图片尺寸
     * @return
     */
    public static String getCsScaleUrl(String srcUrl, String scale) {
        String url = srcUrl;
        if (StringUtil.isBlank(srcUrl) || StringUtil.isBlank(scale)) {
            return url;
        }

        // Example: a matching URL with no "?" and scale "160" gains "?size=160"; if it already
        // contains "?", nothing is added, even when it has no size parameter.
        Matcher matcher = PATTERN_EBP_URL.matcher(srcUrl);
        if (matcher.find()) {
            if (!srcUrl.contains("?")) {
                url = url + "?" + "size=" + scale;
            }
        }
        return url;
    }

    /**
     * 获取cs图片裁剪图片大小
     * SIZE = 320的情况
     * @param srcUrl
     * @return
     */
    public static String getCsScaleUrl(String srcUrl) {
        String url = srcUrl;
        if (StringUtil.isBlank(srcUrl)) {
            return url;
        }
        // SIZE is public and mutable, and this overload reads its current value on each call.
        Matcher matcher = PATTERN_EBP_URL.matcher(srcUrl);
        if (matcher.find()) {
            if (!srcUrl.contains("?")) {
                url = url + "?" + "size=" + SIZE;
            }
        }
        return url;
    }
}
