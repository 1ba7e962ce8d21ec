package com.nd.hy.android.error.log.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 由资源地址取文件格式
 */
public class FromatUtil {

    /**
     * 取url路径的扩展名（小写，不含查询串与锚点），如 http://a/b/c.MP4?x=1 得到 mp4；没有扩展名得到空串
     */
    public static String getFormat(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }
}
