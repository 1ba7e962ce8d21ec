package com.nd.hy.android.content.lib.player.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null, 空串或只有空白时为 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
