package com.nd.smartcan.commons.util.security;

import java.util.regex.Pattern;

/**
 * 安全检查工具
 */
public final class Tools {

    private static final Pattern SQL_INJECTION = Pattern.compile(
            "('|\"|;|--|/\\*|\\*/|\\b(select|insert|update|delete|drop|alter|create|exec|union|truncate)\\b)",
            Pattern.CASE_INSENSITIVE);

    private Tools() {
    }

    /**
     * 是否含有可用于 SQL 注入的字符或关键字(用于表名、列名等不能参数化的部分)
     */
    public static boolean containsSqlInjection(String str) {
        return str != null && SQL_INJECTION.matcher(str).find();
    }
}
