/*
 * Formats and parses dates with fixed patterns in the default time zone and locale. It turns
 * "yyyy-MM-dd HH:mm:ss" strings into shorter displays or Chinese weekday labels, and measures a
 * time's offset from now. Each call builds its own SimpleDateFormat, so no formatter state is
 * shared. The string-parsing methods return "" (or -1 for compareCurrentTime) on a parse error.
 */
package com.nd.hy.ele.channel.util;

import com.nd.hy.android.commons.util.Ln;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormat {
    public static String formatToYmdhm(Date date) {
        String ret = "";
        try {
            // getTime returns a primitive long, so this resolves to the long overload; a null date
            // throws here and the method returns "".
            ret = formatToYmdhm(date.getTime());

        } catch (Exception e) {
            Ln.d(e.getMessage());
        }

        return ret;
    }

    public static Calendar getDateOfLastMonth(Calendar cal) {
        // Clones so the caller's calendar is untouched; Calendar.add clamps the day, so the 31st
        // of a month minus one month lands on the last day of a shorter month.
        Calendar lastDate = (Calendar) cal.clone();
        lastDate.add(Calendar.MONTH, -1);
        return lastDate;
    }

    public static long getTimeOfLastMonth() {

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar lastCal = getDateOfLastMonth(cal);
        // Milliseconds for the same moment one month before now.
        return lastCal.getTime().getTime();
    }

    public static String formatToYmd(Long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the Long is
        // formatted directly.
        return formatter.format(millis);
    }


    public static String formatToYmdhm(Long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(millis);
    }

    public static String formatTomdhm(Long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(millis);
    }

    public static String formatTomdhm(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            // Parsing needs at least the full date, hour, minute and second fields; text that
            // stops earlier throws and the method returns "", while trailing extra text is
            // ignored.
            date1 = formatter.parse(time);
            long millis = date1.getTime();
            return formatTomdhm(millis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatToYmdhm(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = formatter.parse(time);
            long millis = date1.getTime();
            return formatToYmdhm(millis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatToMd(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            // Trailing text after the date is ignored, so a full "yyyy-MM-dd HH:mm:ss" string also
            // yields "MM-dd".
            date1 = formatter.parse(time);
            long millis = date1.getTime();
            return formatToMd(millis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * The primitive overload, used by formatToYmdhm(Date) and by the string variant.
     */
    public static String formatToYmdhm(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(millis);
        return formatter.format(date);
    }


    public static String formatToMd(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        Date date = new Date(millis);
        return formatter.format(date);
    }

    public static String getWeekOfDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = formatter.parse(time);
            return getWeekOfDate(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"周天", "周一", "周二", "周三", "周四", "周五", "周六"};
        String[] weekDays2 = {"0", "1", "2", "3", "4", "5", "6"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives an index from
        // 0 to 6 into weekDays, where 0 is Sunday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    public static long compareCurrentTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = formatter.parse(time);
            long millis = date1.getTime();

            long now = (new Date()).getTime();
            // Positive when the time lies in the future and negative when it is past; -1 on a
            // parse error.
            return millis - now;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }


}
