/*
 * Converts an int into Chinese numerals and formats scores with a limited number of decimals. ToCH
 * first builds a raw string digit by digit from the right, attaching position units. It then
 * cleans that string in passes: trailing zeros, runs of zeros, zeros before units, and a leading
 * 一十.
 */
package com.nd.hy.android.course.utils;

import java.text.DecimalFormat;

public class NumUtil {

    /**
     * Indexed by pos % 8, so only entries 0 to 7 are attached while building; the cleanup loop
     * reads indices 1 to 8.
     */
    private static final String[] units = {"十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿",};

    private static final String[] numeric = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};


    /**
     * 阿拉伯数字对应的中文转换
     *
     * @param num
     * @return
     */
    public static String ToCH(int num) {
        String numStr = String.valueOf(num);
        String rest = String.valueOf(num);
        String val = "";
        int v;
        int pos = -1;//记录当前是第几位
        while (rest.length() > 0) {

            //获取个位数
            v = Integer.parseInt(rest.substring(rest.length() - 1, rest.length()));
            String numChinesNums = numeric[v];

            //十百等这些位数
            if ((v != 0 && pos != -1) || (pos % 8 == 3) || pos % 8 == 7) {
                String unit = units[pos % 8];
                // A compound unit drops its last character once that character already appears.
                // For 120000 the 2 gets 万, so the 1 gets 十 instead of 十万, and cleanup then yields
                // 十二万.
                if(unit.length()>1){
                    String repeatStr=unit.substring(unit.length() - 1, unit.length());
                    if(val.contains(repeatStr)){
                        unit = unit.replace(repeatStr,"");
                    }
                }
                numChinesNums += unit;
            }
            val = numChinesNums + val;
            rest = rest.substring(0, rest.length() - 1);
            pos++;
        }

        //末尾含有零的地方去除掉(只有个位数时，一个零还是要保留的)
        while (val.endsWith(numeric[0]) && numStr.length()>1) {
            val = val.substring(0, val.lastIndexOf(numeric[0]));
        }
        //去除连续的零这种情况
        while (val.indexOf(numeric[0] +numeric[0])!=-1) {
            val = val.replaceAll(numeric[0]+numeric[0], numeric[0]);
        }
        //单位前的零不读出来
        for (int i=1;i<units.length;i++) {
            val = val.replaceAll(numeric[0]+units[i], units[i]);
        }

        //当2位数的时候 一十 实际应该是 十
        if (val.length()>1&&val.substring(0, 2).equals(numeric[1]+units[0])) {
            val=val.replaceFirst(numeric[1]+units[0], units[0]);
        }
        return val;
    }

    /**
     * 格式化成绩
     * @param score -
     * @param digit -  保留小数点后 digit 位
     * @return
     */
    public static String decimalFormatScore(float score, int digit) {
        // Whole scores print without decimals. Otherwise 85.456 with digit 2 uses "0.##" and gives
        // "85.46", and digit 0 rounds to an integer.
        if ((int) score == score) {
            return String.valueOf((int) score);
        }
        String pattern = "0";
        for (int i = 0; i < digit; i++) {
            if (i==0){
                pattern += "." + "#";
            }else{
                pattern += "#";
            }
        }
        // DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(score);
    }
}
