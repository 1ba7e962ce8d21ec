/*
 * Cuts a string to at most the given length and turns null or empty input into the text "null".
 * For example, limit(3, "abcdef") gives "abc", and limit(3, "ab") gives "ab".
 */
package com.nd.sdp.ele.android.video.common.format;

import android.text.TextUtils;

/**
 * 字符串处理类
 */
public class StringLimit {

    public static String limit(int length, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "null";
        } else if (value.length() > length) {
            value = value.substring(0, length);
        }
        return value;
    }
}
