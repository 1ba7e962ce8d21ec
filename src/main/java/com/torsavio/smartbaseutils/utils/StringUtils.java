package com.torsavio.smartbaseutils.utils;

/**
 * 字符串相关的辅助方法。
 */
public class StringUtils {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
