/*
 * Converts server time strings and epoch milliseconds into display strings. Strings are parsed
 * with the pattern yyyy-MM-dd'T'HH:mm:ss, or with an added .SSS in formatDateToTimestamp, in the
 * device's default time zone. Text that fails to parse is replaced by the current time rather than
 * raising an error. Null or empty strings give an empty result, except in formatDateToTimestamp,
 * which returns the current time.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.text.TextUtils;

import com.nd.hy.android.elearning.dynamic.R;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String formatDateToYmd(String time){
        // Stays empty when the input is null or empty.
        String formatTime = new String();
        if (!TextUtils.isEmpty(time)) {
            Date newTime = isToDate(time);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            formatTime = dateFormat.format(newTime);
        }

        return formatTime;
    }

    public static String formatDateToMdhm(String time){
        String formatTime = new String();
        if (!TextUtils.isEmpty(time)) {
            Date newTime = isToDate(time);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

            formatTime = dateFormat.format(newTime);
        }

        return formatTime;
    }

    public static String formatDateToMd(String time){
        String formatTime = new String();
        if (!TextUtils.isEmpty(time)) {
            Date newTime = isToDate(time);
            // The month-day pattern is read from a string resource through the application context
            // on every call.
            SimpleDateFormat dateFormat = new SimpleDateFormat(AppContextUtils.getContext().getResources().getString(R.string.el_dynamic_time_format));

            formatTime = dateFormat.format(newTime);
        }

        return formatTime;
    }

    public static String formatDateToMd(long time){
        Date newTime = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(AppContextUtils.getContext().getResources().getString(R.string.el_dynamic_time_format));

        return dateFormat.format(newTime);
    }

    public static String formatDateToMdhm(long time){
        Date newTime = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

        return dateFormat.format(newTime);
    }

    private static Date isToDate(String str) {
        Date date = null;
        try {
            SimpleDateFormat sdf = getIsoFormat();
            // DateFormat.parse needs only a leading match, so input with extra text after the
            // seconds, such as a millisecond suffix, still parses here.
            date = sdf.parse(str);
        } catch (ParseException e) {
            // An unparsable string is shown as the current time.
            date = new Date();
        }
        return date;
    }

    private static SimpleDateFormat getIsoFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    }

    private static SimpleDateFormat getIsoFormat2() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    }
    private static Date isToDate2(String str) {
        Date date = null;
        try {
            SimpleDateFormat sdf = getIsoFormat2();
            // Needs the millisecond part; a string that ends at the seconds fails here and becomes
            // the current time.
            date = sdf.parse(str);
        } catch (ParseException e) {
            date = new Date();
        }
        return date;
    }

    public static Long formatDateToTimestamp(String time){
        // Starts at the current time, which is returned unchanged for null or empty input.
        Date newTime = new Date();
        if (!TextUtils.isEmpty(time)) {
            newTime = isToDate2(time);
        }


        return newTime.getTime();
    }
}
