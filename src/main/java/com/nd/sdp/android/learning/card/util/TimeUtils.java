/*
 * Parses timestamps in an ISO-style pattern that has milliseconds and a numeric zone offset, and
 * reformats them as date strings or date-and-minute strings in the default locale. isoToDate feeds
 * both format methods, and the three static formatters are shared by every call.
 */
package com.nd.sdp.android.learning.card.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {
        // private constructor; Utils should not be instanced
    }

    /**
     * After the milliseconds this pattern expects a numeric offset such as +0800.
     */
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static SimpleDateFormat ymdDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat ymdhmsDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static Date isoToDate(String isoDateString) {
        Date convertDate;
        try {
            convertDate = isoDateFormat.parse(isoDateString);
        } catch (Exception e) {
            // Any parse failure, including a null string, yields the current time instead of an
            // exception.
            convertDate = new Date();
        }
        return convertDate;
    }

    /**
     * iso格式字符串转换为yyyy-MM-dd HH:mm类型格式
     * @param isoDateString iso格式字符串
     * @return 转换结果
     */
    public static String formatToYMDHM(String isoDateString) {
        // The input comes back unchanged only if formatting itself throws. An unparseable string
        // has already become the current time in isoToDate and is formatted as such.
        String result = isoDateString;
        try {
            result = ymdhmsDateFormat.format(isoToDate(isoDateString));
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

    /**
     * iso格式字符串转换为yyyy-MM-dd类型格式
     * @param isoDateString iso格式字符串
     * @return 转换结果
     */
    public static String formatToYMD(String isoDateString) {
        String result = isoDateString;
        try {
            result = ymdDateFormat.format(isoToDate(isoDateString));
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }

}
