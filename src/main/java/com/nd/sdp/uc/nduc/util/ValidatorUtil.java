package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 帐号输入校验
 */
public final class ValidatorUtil {

    /** 中国大陆手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE_CN = Pattern.compile("^1\\d{10}$");
    /** 其它国家/地区手机号：4 到 15 位数字 */
    private static final Pattern MOBILE_OTHER = Pattern.compile("^\\d{4,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern EMAIL_SUFFIX = Pattern.compile("^[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern NUMBERS = Pattern.compile("^\\d+$");
    /** 组织工号：工号@组织编码，如 10001@nd */
    private static final Pattern ORG_USER_CODE = Pattern.compile("^[^@\\s]+@[^@\\s]+$");
    /** 用户名：字母开头，字母、数字、下划线，4 到 40 位 */
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,39}$");
    /** 101 帐号：字母、数字、下划线、点、横线，4 到 50 位 */
    private static final Pattern ACCOUNT_101 = Pattern.compile("^[A-Za-z0-9_.\\-]{4,50}$");
    private static final String REGION_CODE_CN = "+86";

    private ValidatorUtil() {
    }

    /**
     * 中国大陆手机号
     */
    public static boolean isValidMobile(CharSequence mobile) {
        return matches(MOBILE_CN, mobile);
    }

    /**
     * 手机号；开启国际化且区号不是 +86 时只要求 4 到 15 位数字
     */
    public static boolean isValidMobile(CharSequence mobile, boolean openRegion, String regionCode) {
        if (!openRegion || TextUtils.isEmpty(regionCode) || REGION_CODE_CN.equals(regionCode)
                || REGION_CODE_CN.substring(1).equals(regionCode)) {
            return isValidMobile(mobile);
        }
        return matches(MOBILE_OTHER, mobile);
    }

    public static boolean isEmail(CharSequence email) {
        return matches(EMAIL, email);
    }

    /**
     * 邮箱 @ 之后的部分，如 nd.com.cn
     */
    public static boolean isEmailSuffix(CharSequence suffix) {
        return matches(EMAIL_SUFFIX, suffix);
    }

    public static boolean isNumbers(CharSequence input) {
        return matches(NUMBERS, input);
    }

    /**
     * 组织工号（不是邮箱的 工号@组织）
     */
    public static boolean isOrgUserCode(CharSequence input) {
        return matches(ORG_USER_CODE, input) && !isEmail(input);
    }

    public static boolean isUserName(CharSequence input) {
        return matches(USER_NAME, input);
    }

    public static boolean isValidAccount101(CharSequence input) {
        return matches(ACCOUNT_101, input);
    }

    private static boolean matches(Pattern pattern, CharSequence input) {
        return input != null && pattern.matcher(input).matches();
    }
}
