/*
 * Classifies an integer district id by turning it into its decimal string and matching the whole
 * string against a fixed regular expression.
 */
package com.nd.hy.android.enroll.utils;

import java.util.regex.Pattern;

/**
 * 区域处理工具
 */
public class AreaUtil {
    public static boolean isAMDistrict(int districtId) { //直辖市判断
        String patternString = "110000|120000|310000|500000";//北京，天津，上海，重庆
        String subjectString = districtId + "";
        return Pattern.matches(patternString, subjectString);
    }

    public static boolean isSpecialArea(int districtId) { //台湾，香港，澳门
        // Pattern.matches needs the whole string to match, so only six-digit ids can pass.
        String patternString = "^[7|8][1|2]\\d{4}";
        String subjectString = districtId + "";
        return Pattern.matches(patternString, subjectString);
    }
}
