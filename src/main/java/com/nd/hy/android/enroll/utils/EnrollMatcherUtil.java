package com.nd.hy.android.enroll.utils;

import java.util.regex.Pattern;

/**
 * 报名表输入校验
 */
public class EnrollMatcherUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 是否邮箱格式
     */
    public static boolean matcherEmail(String value) {
        return value != null && EMAIL.matcher(value.trim()).matches();
    }
}
