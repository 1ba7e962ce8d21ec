/*
 * Converts seconds into an hour count as text, printing whole hours without a decimal point and
 * other values with at most two decimals.
 */
package com.nd.hy.android.course.utils;

import java.text.DecimalFormat;

public class HourUtil {

    /**
     * 格式化double类型，整数去掉小数点
     * @param num -
     * @return String
     */
    private static String doubleFormat(double num ){
        if((int)num==num ){
            return String.valueOf((int)num);
        }
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(num);
    }


    /**
     * 秒转换为小时
     * @param second -
     * @return String
     */
    public static String  getHourStr(int second){
        // 5400 seconds gives 1.5 and prints "1.5"; 1000 seconds gives about 0.278 and prints
        // "0.28".
        double hour = second/3600d ;//秒转小时
        return doubleFormat(hour);
    }
}
