/*
 * Time-window checks: isEffectiveTime tests whether a timestamp falls within an HH:mm window on
 * its own day, and isEffectiveDate tests whether a Date lies between two others. Timestamps are
 * read by parse, a fixed-position parser built on checkOffset and parseInt that yields a
 * non-lenient GregorianCalendar in the timestamp's own offset.
 */
package com.nd.sdp.android.floatingbtn.util;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeUtil {

    private static final String GMT_ID = "GMT";

    /**
     * The window is built on the timestamp's own day and time zone with seconds zeroed, and both
     * ends are inclusive. Example: 18:00:45 with stime "09:00" and etime "18:00" is true, because
     * it is compared as 18:00. An etime earlier than stime, such as "22:00" to "06:00", always
     * gives false. Any parse or format error is logged and returns false.
     */
    public static boolean isEffectiveTime(String cur, String stime, String etime) {

        Boolean result = false;
        try {
            Calendar now = parse(cur);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            Calendar begin = (Calendar) now.clone();
            begin.set(Calendar.HOUR_OF_DAY, Integer.parseInt(stime.split(":")[0]));
            begin.set(Calendar.MINUTE, Integer.parseInt(stime.split(":")[1]));

            Calendar end = (Calendar) now.clone();
            end.set(Calendar.HOUR_OF_DAY, Integer.parseInt(etime.split(":")[0]));
            end.set(Calendar.MINUTE, Integer.parseInt(etime.split(":")[1]));

            if ((now.getTimeInMillis() >= begin.getTimeInMillis())
                    && now.getTimeInMillis() <= end.getTimeInMillis()) {
                result = true;
            }
        } catch (Exception e) {
            Logger.e("FloatingBtnDisplayer", "TimeUtil isEffectiveTime get exception： " + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both ends count: equal millisecond values return true before the strict after/before
     * comparison.
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        if (nowTime.getTime() == startTime.getTime() || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        return date.after(begin) && date.before(end);
    }

    private static Calendar parse(String date) {
        try {
            int offset = 0;

            // yyyy-MM-ddThh:mm:ss.SSSZ
            int year = parseInt(date, offset, offset += 4);
            checkOffset(date, offset, '-');
            // Java evaluates arguments left to right, so each offset += 1, offset += 2 pair skips
            // the separator, passes a two-character range and leaves offset on the next separator;
            // for example, month is read from 5 to 7 and '-' is checked at 7.
            int month = parseInt(date,  offset += 1, offset += 2);
            checkOffset(date, offset, '-');
            int day = parseInt(date,  offset += 1, offset += 2);
            checkOffset(date, offset, 'T');
            int hour = parseInt(date,  offset += 1, offset += 2);
            checkOffset(date, offset, ':');
            int minutes = parseInt(date,  offset += 1, offset += 2);
            checkOffset(date, offset, ':');
            int seconds = parseInt(date,  offset += 1, offset += 2);
            int milliseconds = 0;

            // Milliseconds are optional and must be exactly three digits. A zone marker must
            // follow, so a string that ends at the seconds throws and is reported as a parse
            // failure.
            if (date.charAt(offset) == '.') {
                // optional milliseconds
                milliseconds = parseInt(date,  offset += 1, offset += 3);
            }
            char markerChar = date.charAt(offset);
            String timezoneID;
            // A "+hh:mm" or "-hh:mm" suffix becomes a GMT-based custom zone ID, and
            // TimeZone.getTimeZone falls back to GMT for an ID it cannot read.
            if (markerChar == '+' || markerChar == '-') {
                timezoneID = GMT_ID + date.substring(offset);
            } else if (markerChar == 'Z') {
                timezoneID = GMT_ID;
            } else {
                throw new IndexOutOfBoundsException("Invalid time zone indicator " + markerChar);
            }

            TimeZone timezone = TimeZone.getTimeZone(timezoneID);
            GregorianCalendar calendar = new GregorianCalendar(timezone);
            // Because the calendar is non-lenient, an out-of-range field such as month 13 throws
            // IllegalArgumentException. The throw comes when the calendar next computes its time,
            // which happens in the caller.
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, seconds);
            calendar.set(Calendar.MILLISECOND, milliseconds);

            return calendar;
        } catch (IndexOutOfBoundsException|IllegalArgumentException e) {
            String input = (date == null) ? null : ('"' + date + "'");
            throw new IllegalArgumentException(
                    "Failed to parse date [" + input + "]: " + e.getMessage(), e);
        }
    }

    /**
     * Check that the expected character occurs in the specified string at the specified position.
     */
    private static void checkOffset(String value, int offset, char expected)
            throws IndexOutOfBoundsException {
        char found = value.charAt(offset);
        if (found != expected) {
            throw new IndexOutOfBoundsException(
                    "Expected '" + expected + "' character but found '" + found + "'");
        }
    }

    /**
     * Parses an integer between the specified indices
     * of the specified {@code String}.
     *
     * @param data the {@code String} to parse.
     * @param beginIndex the beginning of the integer inside the {@code String}.
     * @param endIndex the end of the integer inside the {@code String}.
     * @return the numeric integer value corresponding to the value in the {@code String}.
     */
    private static int parseInt(String data, int beginIndex, int endIndex) throws NumberFormatException {
        // Digits are accumulated as a negative number and negated at the end: "2024" goes -2, -20,
        // -202, -2024, then returns 2024. An empty range returns 0, and a non-digit throws
        // NumberFormatException.
        if (beginIndex < 0 || endIndex > data.length() || beginIndex > endIndex) {
            throw new NumberFormatException(data);
        }
        int i = beginIndex;
        int result = 0;
        if (i < endIndex) {
            int digit = Character.digit(data.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + data);
            }
            result = -digit;
        }

        while (i < endIndex) {
            int digit = Character.digit(data.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + data);
            }
            result *= 10;
            result -= digit;
        }

        return -result;
    }

}
