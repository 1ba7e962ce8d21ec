/*
 * Date helpers that compare dates with the current system time, format second counts as clock
 * strings, and parse or format date strings. Most date patterns live in static SimpleDateFormat
 * fields that are created on first use and reused by later calls. The two parse methods never
 * throw: on failure they return the current time.
 */
package com.nd.sdp.android.coursev5.data.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 判断日期是否为今天
     */
    public static boolean isToday(Date date)  {
        Calendar todayCal = Calendar.getInstance(); // 今天
        Date today = new Date(System.currentTimeMillis());
        todayCal.setTime(today);

        Calendar targetCal = Calendar.getInstance();
        targetCal.setTime(date);
        // Compares year and day-of-year in the default calendar and time zone, so a date at 23:59
        // one day and a now at 00:01 the next day differ.
        if ((targetCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)
                && (targetCal.get(Calendar.DAY_OF_YEAR) - todayCal.get(Calendar.DAY_OF_YEAR) == 0))) {
            return true;
        }
        return false;
    }

    /**
     * Only the calendar year is compared, using the default calendar and time zone.
     */
    public static boolean isThisYear(Date date){
        Calendar todayCal = Calendar.getInstance(); // 今天
        Date today = new Date(System.currentTimeMillis());
        todayCal.setTime(today);

        Calendar targetCal = Calendar.getInstance();
        targetCal.setTime(date);
        if ((targetCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR))) {
            return true;
        }
        return false;
    }

    /**
     * 格式化秒数为小时，分钟，秒
     */
    public static String formatRemainTime(int usedTime) {
        // A negative input returns "", and 0 gives "00:00:00".
        if(usedTime < 0){
            return "";
        }
        // Example: 3725 gives 1 hour, 2 minutes and 5 seconds, which prints as "01:02:05".
        int seconds = usedTime % 60;
        int minutes = (usedTime / 60) % 60;
        // Hours are taken modulo 24, so 90061 seconds prints as "01:01:01".
        int hours = (usedTime / 3600) % 24;

        StringBuilder builder = new StringBuilder();
        //小时
        if(hours == 0){
            builder.append("00");
        }else{
            if (hours < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(hours));
        }
        builder.append(":");

        //分钟
        if(minutes == 0){
            builder.append("00");
        }else{
            if (minutes < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(minutes));
        }
        builder.append(":");

        //秒钟
        if(seconds == 0){
            builder.append("00");
        }else{
            if (seconds < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(seconds));
        }
        return builder.toString();
    }

    /**
     * 格式化秒数为分钟，秒
     */
    public static String formatRemainTimeMS(int usedTime) {
        if(usedTime < 0){
            return "";
        }
        // Hours are not shown and minutes are taken modulo 60, so 3725 prints as "02:05".
        int seconds = usedTime % 60;
        int minutes = (usedTime / 60) % 60;

        StringBuilder builder = new StringBuilder();

        //分钟
        if(minutes == 0){
            builder.append("00");
        }else{
            if (minutes < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(minutes));
        }
        builder.append(":");

        //秒钟
        if(seconds == 0){
            builder.append("00");
        }else{
            if (seconds < 10) {
                builder.append("0");
            }
            builder.append(String.valueOf(seconds));
        }
        return builder.toString();
    }

    private  static  SimpleDateFormat isoDateFormat;
    private   static SimpleDateFormat chinaDateFormat;
    /**
     * 将 ISO 8601 格式的时间字符串转成 Date 对象
     * @param isoString ISO 8601 格式的时间字符串
     * @return 时间
     */
    public static Date isoToDate(String isoString) {
        Date date;
        try {
            // The pattern expects milliseconds and a numeric offset such as "+0800". A null or
            // unparsable string is caught and becomes the current time, so a parse failure cannot
            // be told apart from a real current timestamp.
            date = getIsoFormat().parse(isoString);
        } catch (Exception e) {
            date = new Date(); // 如果转换失败，统一当作当前时间
        }

        return date;
    }

    private static SimpleDateFormat dateFormat;
    private static SimpleDateFormat currentDateFormat;
    public static String getDateStr(Date createdTime){
        // Created once and reused for every later call.
        if (dateFormat == null){
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return dateFormat.format(createdTime);
    }

    /**
     * Formats the current time as an eight-digit year, month and day string.
     */
    public static String getCurrentDateStr() {
        Date currentDate = new Date(System.currentTimeMillis());
        if(currentDateFormat == null){
            currentDateFormat = new SimpleDateFormat("yyyyMMdd");
        }
        return currentDateFormat.format(currentDate);
    }

    /**
     * 将  Date 转成 String 对象
     */
    public static String getDateWholeStr(Date createdTime) {
        // Unlike the other formatters, a new instance is created on each call.
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(createdTime);
    }

    private static SimpleDateFormat getIsoFormat() {
        if (null == isoDateFormat) {
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        return isoDateFormat;
    }

    private static SimpleDateFormat simpleIosDateFormat;
    /**
     * 精确到秒
     * 将 ISO 8601 格式的时间字符串转成 Date 对象
     * @param isoString ISO 8601 格式的时间字符串
     * @return 时间
     */
    public static Date simpleStrToDate(String isoString) {
        Date date;
        try {
            // DateFormat.parse(String) may stop before the end of the text, so a string that also
            // carries milliseconds and an offset still parses here. The trailing part is ignored,
            // and the time is read in the default time zone.
            date = getsimpleStrFormat().parse(isoString);
        } catch (Exception e) {
            date = new Date(); // 如果转换失败，统一当作当前时间
        }

        return date;
    }

    private static SimpleDateFormat getsimpleStrFormat() {
        if (null == simpleIosDateFormat) {
            simpleIosDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
        return simpleIosDateFormat;
    }

}
