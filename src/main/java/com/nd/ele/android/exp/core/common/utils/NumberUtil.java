/*
 * Formats scores, percentages and point changes as display strings; each method works only from
 * its arguments.
 */
package com.nd.ele.android.exp.core.common.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 数字工具
 *
 */

public class NumberUtil {

    /**
     * 浮点型分数格式化
     *
     * @param score
     * @param f     小数位数
     * @return
     */
    public static String decimalFormatScore(float score, int f) {
        String result;

        // Whole scores print without decimals, so 3.0 gives "3". Values beyond int range fail this
        // test because the cast clamps them, and they go to the pattern branch.
        if (score == (int) score) {
            result = String.valueOf((int) score);
        } else {
            // The pattern is "#", then "." and f more "#" signs, so f=2 gives "#.##" and 3.456
            // prints as "3.46". An f of zero or less gives "#", which rounds to a whole number.
            StringBuilder sbFormat = new StringBuilder("#");

            for (int i = 0; i < f; i++) {
                if (i == 0) {
                    sbFormat.append(".");
                }

                sbFormat.append("#");
            }

            DecimalFormat decimalFormat = new DecimalFormat(sbFormat.toString());

            result = decimalFormat.format(score);
        }

        return result;
    }

    /**
     * 百分比显示： 最多小数位数2位，0位小数（保留整数）
     *
     * @param percent
     * @return
     */
    public static String formatPercent(double percent) {
        // Uses the default locale's percent format, which multiplies by 100: 0.1234 gives "12.34%"
        // and 0.5 gives "50%".
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(0);
        return numberFormat.format(percent);
    }

    /**
     * 优学币加减格式化
     *
     * @param point
     * @return
     */
    public static String formatPoint(int point) {
        String text;
        if (point > 0) {
            text = "+" + point;
        } else if (point == 0) {
            text = String.valueOf(point);
        } else {
            text = "-" + Math.abs(point);
        }
        return text;
    }
}
