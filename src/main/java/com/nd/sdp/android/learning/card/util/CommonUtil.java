/*
 * Turns a numeric string into text with at most two decimal places, and gives "0" for empty or
 * unparseable input.
 */
package com.nd.sdp.android.learning.card.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 工具类
 */

public class CommonUtil {

    /**
     * 根据不同的double值 确定显示小数点只能2位
     */
    public static String formatDecimal(String FORMAT) {
        if (!TextUtils.isEmpty(FORMAT)) {
            try {
                // The pattern drops trailing zeros, so "3.10" becomes "3.1" and "2.0" becomes "2".
                return new DecimalFormat("#.##").format(Double.parseDouble(FORMAT));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return "0";
    }


}
