/*
 * Converts between Calendar objects and "yyyy-MM-dd" date strings in both directions, returning
 * null for null or empty input and for text that does not parse.
 */
package com.nd.sdp.android.ele.common.ui.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static String getCalendarStr(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static Calendar makeCalendar(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Fields missing from the pattern become zero, so "2020-01-05" gives midnight of that
            // day in the default time zone, and setTime then replaces the calendar's current time.
            Date date = simpleDateFormat.parse(str);
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
