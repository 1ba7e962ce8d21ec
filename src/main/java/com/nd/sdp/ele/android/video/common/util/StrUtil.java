/*
 * Returns the characters of a string in reverse order; a null argument throws.
 */
package com.nd.sdp.ele.android.video.common.util;

public class StrUtil {

    public static String reverse(String cipherText) {
        return new StringBuilder(cipherText).reverse().toString();
    }
}
