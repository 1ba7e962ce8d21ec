package com.nd.sdp.android.appraise.utils;

import android.text.TextUtils;

import java.util.UUID;

/**
 * 字符串工具
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * 是否为合法的 uuid（如模板 id）；业务编码等其他字符串返回 false
     */
    public static boolean isAvailableUuid(String value) {
        if (TextUtils.isEmpty(value) || value.length() != 36) {
            return false;
        }
        try {
            UUID.fromString(value);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
