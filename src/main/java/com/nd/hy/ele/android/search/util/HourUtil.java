/*
 * Formats a study-hour value, dropping a trailing .0 and keeping at most two decimals.
 */
package com.nd.hy.ele.android.search.util;

import java.text.DecimalFormat;

/**
 * 学时相关工具类
 */
public class HourUtil {

    // 格式化学时（去零点型）
    public static String doubleFormat(double value) {
        int valueInt = (int) value;
        // Whole values skip DecimalFormat: 2.0 gives 2, while 2.456 goes on to give 2.46 and 1.5
        // gives 1.5.
        if (valueInt == value) {
            return String.valueOf(valueInt);
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(value);
    }
}
