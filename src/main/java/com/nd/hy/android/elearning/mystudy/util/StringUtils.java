package com.nd.hy.android.elearning.mystudy.util;

/**
 * 字符串判断
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
