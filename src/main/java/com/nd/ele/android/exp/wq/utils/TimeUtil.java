/*
 * Turns a timestamp string into a short label relative to a reference time. When the two times are
 * under 48 hours apart it gives "yesterday" or "today" from string resources; otherwise it gives
 * the part of the string before "T". DateUtil.formatLong parses the string to milliseconds, and
 * the day is compared with Calendar in the default time zone.
 */
package com.nd.ele.android.exp.wq.utils;

import android.content.Context;

import com.nd.ele.android.exp.wq.R;

import java.util.Calendar;

public class TimeUtil {

    public static String formatTime(Context context, String after, long now) {
        if (after == null || after.isEmpty()) {
            return null;
        }

        long longAfter = DateUtil.formatLong(after);
        // A parse result or reference time that is not positive yields an empty string, while a
        // missing input yields null.
        if (longAfter <= 0 || now <= 0) {
            return "";
        }

        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(now);

        Calendar afterTime = Calendar.getInstance();
        afterTime.setTimeInMillis(longAfter);

        String ret;

        // 48 hours is 172,800,000 ms. Math.abs means a time 50 hours in the future also falls back
        // to the date.
        long diff = Math.abs(now - longAfter);
        // 相差48小时及以上时直接显示日期
        if (diff >= (1000L * 60 * 60 * 48)) {
            ret = getDate(after);

        } else if (isPreviousDay(nowTime, afterTime)) {
            ret = context.getString(R.string.ele_exp_wq_yesterday);

        } else if (nowTime.get(Calendar.DAY_OF_YEAR) - afterTime.get(Calendar.DAY_OF_YEAR) == 0) {
            ret = context.getString(R.string.ele_exp_wq_today);

        } else {
            ret = getDate(after);
        }

        return ret;
    }

    private static boolean isPreviousDay(Calendar now, Calendar other) {
        Calendar prev = (Calendar) now.clone();
        prev.add(Calendar.DAY_OF_YEAR, -1);
        return prev.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && prev.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    private static String getDateStr(Calendar date) {
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DATE);
        int hour = date.get(Calendar.HOUR_OF_DAY);
        int minute = date.get(Calendar.MINUTE);

        StringBuilder builder = new StringBuilder();

        builder.append(formatNumber(month));
        builder.append("-");

        builder.append(formatNumber(day));
        builder.append(" ");

        builder.append(formatNumber(hour));
        builder.append(":");

        builder.append(formatNumber(minute));

        return builder.toString();
    }

    /**
     * Pads single digits with a zero, so 5 becomes "05"; a negative number becomes an empty
     * string.
     */
    private static String formatNumber(int number) {
        if (number < 0) {
            return String.valueOf("");
        }
        String num = String.valueOf(number);
        if (num.length() == 1) {
            num = '0' + num;
        }

        return num;
    }

    private static String getDate(String after) {
        if (after == null) {
            return null;
        }

        // Keeps the text before the first "T", and returns an input with no "T" whole. For the
        // input "T" alone, split drops the trailing empty strings and returns a length-0 array, so
        // the input comes back unchanged.
        String[] temp = after.split("T");
        if (temp.length == 0) {
            return after;
        }

        return temp[0];
    }
}
