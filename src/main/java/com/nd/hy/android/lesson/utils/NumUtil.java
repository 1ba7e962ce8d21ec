/*
 * Converts integers to Chinese numerals and formats scores without needless decimals. The numeral
 * conversion walks the digits from right to left. It attaches a unit to each nonzero digit and
 * always puts a unit at the 万 and 亿 positions, even on a zero. It then tidies the text by removing
 * trailing and repeated zeros, zeros before units and a leading 一十.
 */
package com.nd.hy.android.lesson.utils;

import java.text.DecimalFormat;

public class NumUtil {

    /**
     * Indexed by digit position minus one, modulo 8. Index 8 is read only by the zero-before-unit
     * cleanup.
     */
    private static final String[] units = {
            "十",
            "百",
            "千",
            "万",
            "十万",
            "百万",
            "千万",
            "亿",
            "十亿"
    };
    private static final String[] numeric = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 数字转中文表示
     *
     * @param num
     * @return
     */
    public static String ToCH(int num) {
        final int temp = num;
        int unit = -1;
        String chiniseStr = "";
        String numstr = String.valueOf(num);
        while (numstr.length() > 0) {
            String curnum = numstr.substring(numstr.length() - 1, numstr.length());
            int n = Integer.parseInt(curnum);
            String cn = numeric[n];
            // Trace for 100000: the digits right to left give 零, 零, 零, 零, then 零万 at the 万
            // position. The next digit gives 一十, because 十万 loses its 万, which is already present.
            // The text is now 一十零万零零零零, and cleanup yields 十万.
            if ((n != 0 && unit != -1) || (unit % 8) == 3 || (unit % 8) == 7) {
                String unitStr = units[unit % 8];
                if (unitStr.length() > 1) {
                    String cni = unitStr.substring(unitStr.length() - 1, unitStr.length());
                    if (chiniseStr.contains(cni)) {
                        unitStr = unitStr.replace(cni, "");
                    }
                }
                cn = cn + unitStr;
            }
            chiniseStr = cn + chiniseStr;
            numstr = numstr.substring(0, numstr.length() - 1);
            unit = unit + 1;
        }
        // The temp check keeps the single 零 produced for 0.
        while (chiniseStr.endsWith(numeric[0]) && temp > 1) { // 去除后面的零
            chiniseStr = chiniseStr.substring(0, chiniseStr.lastIndexOf(numeric[0]));
        }
        while (chiniseStr.indexOf(numeric[0] + numeric[0]) != -1) {
            chiniseStr = chiniseStr
                    .replaceAll(numeric[0] + numeric[0], numeric[0]);
        }
        for (int i = 1; i < units.length; i++)
            // 去除单位前的零
            chiniseStr = chiniseStr.replaceAll(numeric[0] + units[i], units[i]);
        if (chiniseStr.length() > 1
                && chiniseStr.substring(0, 2).equals(numeric[1] + units[0]))// 把一十变成十
            chiniseStr = chiniseStr.replaceFirst(numeric[1] + units[0], units[0]);
        return chiniseStr;
    }

    /**
     * 格式化分数
     * @param score 分数
     * @param point 小数位
     * @return 格式化后的字符串
     */
    public static String decimalFormatScore(float score, int point) {
        // Whole scores print with no decimal point, so 80.0 gives 80.
        if ((int) score == score) {
            return String.valueOf((int) score);
        }
        // point 2 builds "0.##", and point 0 builds "0". DecimalFormat rounds half-even, so 2.5
        // with point 0 gives "2".
        String str = "0";
        for (int i = 0; i < point; i++) {
            if (i == 0) {
                str = str + ".";
            }
            str = str + "#";

        }
        return new DecimalFormat(str).format(score);
    }

}
