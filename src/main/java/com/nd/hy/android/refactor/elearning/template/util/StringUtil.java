package com.nd.hy.android.refactor.elearning.template.util;

/**
 * 模板卡片用的字符串工具
 */
public class StringUtil {

    /**
     * null, "" 和只有空白的文本都算空
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * 文本中的数, 空白或不是数时为 defaultValue
     */
    public static long parseStringToLong(String str, long defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseStringTofloat(String str, float defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 按小数解析再取整数部分: "12.7" 为 12; 空白或不是数时为 defaultValue
     */
    public static Integer parseStringToIntegerByDouble(String str, Integer defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            return (int) Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 保留两位小数: 整数不带小数点（"3.0" 为 "3"）, 其余四舍五入到两位（"2.345" 为 "2.35"）; 不是数时原样返回
     */
    public static String getFloatString2(String str) {
        if (isBlank(str)) {
            return str;
        }
        double d;
        try {
            d = Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return str;
        }
        long l = (long) d;
        if (d - l == 0) {
            return String.valueOf(l);
        }
        return String.valueOf(Math.round(d * 100) / 100.d);
    }
}
