/*
 * URL-encodes text. enCode encodes a whole string as UTF-8, while getRealVidoUrl encodes only the
 * last path segment of a URL, without its query part, and substitutes the encoded segment back
 * into the URL.
 */
package com.nd.hy.android.content.lib.player.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncodeUtil {

    public static String enCode(String fileName) {
        String encodeFileName;
        try {
            encodeFileName = URLEncoder.encode(fileName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the charset is unsupported, the raw name is returned unchanged.
            encodeFileName = fileName;
        }
        return encodeFileName;
    }


    private static String getFileName(String url) {
        String[] strings;
        // A URL with no slash yields an empty name, so getRealVidoUrl leaves it untouched.
        if (url.contains("/")) {
            strings = url.split("/");

        } else {
            return "";
        }

        if (strings.length == 0) {
            return "";
        } else {
            return strings[strings.length - 1];
        }

    }

    public static String getRealVidoUrl(String url) {
        String videoName = getFileName(url);
        int queryStart = videoName.indexOf('?');
        if (queryStart >= 0) {
            videoName = videoName.substring(0, queryStart);
        }
        if (!TextUtils.isEmpty(videoName)) {
            // Spaces become %20 instead of +, so .../my clip.mp4?t=1 becomes
            // .../my%20clip.mp4?t=1. String.replace swaps every occurrence of the name in the URL.
            url = url.replace(videoName, URLEncoder.encode(videoName).replace("+", "%20"));
        }

        return url;

    }
}
