/*
 * URL-encodes and decodes strings as UTF-8 form data. On an encoding exception, each method
 * returns its input unchanged.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class EncodeUtil {

    public static String encode(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return url;
    }

    public static String decode(String str) {
        try {
            // Decoding turns + back into a space, which matches the output of encode.
            return URLDecoder.decode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

}
