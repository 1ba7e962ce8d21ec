/*
 * Static helpers that convert between Date objects, epoch milliseconds and text in fixed patterns,
 * and that turn times into Chinese relative-day labels and duration strings. Each formatter is a
 * new SimpleDateFormat built inside the call with the default locale and, unless the method sets
 * one, the default time zone, so no formatter is shared between threads. The relative-day helpers
 * take a diffTime in milliseconds and compare against getServiceDate(diffTime), the current time
 * minus that offset, instead of the raw device clock. The methods that return a parsed Date give
 * null for text that does not match.
 */
package nd.sdp.elearning.lecture.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {

    public static final String CN_DAY_TOMORROW = "明天";
    /**
     * These labels are returned by getWitchDate and getTimeSdf; getTimeSdf passes them as
     * SimpleDateFormat patterns, which copies the Chinese characters literally.
     */
    public static final String CN_DAY_TODAY = "今天";
    public static final String CN_DAY_YESTODAY = "昨天";
    public static final String CN_DAY_BEFORE_YESTODAY = "前天";
    public static final String CN_DAY_EARLIER = "更早";

    /**
     * SECONDS_IN_DAY is 86400 and MILLIS_IN_DAY is 86,400,000; the second-based constants drive
     * formatDDHHMMSS, and MILLIS_IN_DAY drives the day arithmetic in isSameDayOfMillis, toDay and
     * getLastDate.
     */
    private static final long SECONDS_IN_DAY = 60 * 60 * 24;
    private static final long SECONDS_IN_HOUR = 60 * 60;
    private static final long SECONDS_IN_MINUTE = 60;
    private static final long MILLIS_IN_DAY = SECONDS_IN_DAY * 1000;

    private DateUtil() {
    }

    /**
     * Sets the passed Calendar's zone to GMT+8 before reading it, so the caller's object is
     * changed and the weekday is the one in GMT+8. DAY_OF_WEEK runs from 1 (Sunday) to 7
     * (Saturday); 1 gives 星期天 and the final else takes 7.
     */
    public static String getNowWeek(Calendar calendarNow) {
        calendarNow.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String week = String.valueOf(calendarNow.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(week)) {
            week = "天";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else {
            week = "六";
        }
        return "星期" + week;
    }


    /**
     * 返回时间字符串中的日期。
     *
     * @param date 时间字符串。
     * @return 日期字符串，无效的时间字符串返回空字符串。
     */
    public static String getDate(String date) {
        // Splits on single spaces and accepts exactly two parts, so text shaped like yyyy-MM-dd
        // HH:mm:ss yields its date part, while a bare date, extra spaces, null or empty text all
        // give an empty string.
        if (!TextUtils.isEmpty(date)) {
            String[] strs = date.split(" ");
            if (2 == strs.length) {
                return strs[0];
            }
        }

        return "";
    }

    public static boolean isSameDayOfMillis(final long ms1, final long ms2) {
        // The span check first rules out stamps 24 hours or more apart, and then both stamps are
        // compared by local day index from toDay.
        return Math.abs(ms1 - ms2) < MILLIS_IN_DAY && toDay(ms1) == toDay(ms2);
    }

    private static long toDay(long ms) {
        // Shifts the UTC instant by the default zone's offset at that instant and divides by
        // milliseconds per day, which counts local calendar days since the epoch; with a +8 hour
        // offset, 17:00 UTC and 15:00 UTC on the next day share one index.
        return (ms + TimeZone.getDefault().getOffset(ms)) / MILLIS_IN_DAY;
    }

    /**
     * Formats in UTC with millisecond precision and a literal Z suffix; a null date yields an
     * empty string.
     */
    public static String date2UTCString(Date date) {
        if (date != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            df.setTimeZone(TimeZone.getTimeZone("GMT-0"));
            return df.format(date);
        } else {
            return "";
        }

    }

    /**
     * 将数据库时间字符串按+0800时区解析为Date，解析失败返回null
     */
    public static Date dbDatetimeToStringDate(String datetime) {
        // Input must be yyyy-MM-dd'T'HH:mm:ss.SSS with no zone. The appended +0800 is read by the
        // Z pattern letter, so the value is always taken as UTC+8 and the formatter's UTC setting
        // does not change the result. Unparseable input returns null, including null itself, which
        // concatenates to the text null+0800.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = null;
        // 这里需要进行时区转换
        try {
            d = sdf.parse(datetime + "+0800");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * getHhMm, getMmDd, getMmDdHhMm and the Date-based Cn variants differ only in their pattern,
     * and each renders in the default time zone.
     */
    public static String getHhMm(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        return sdf.format(date);
    }

    public static String getMmDd(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());

        return sdf.format(date);
    }

    public static String getMmDdHhMm(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        return sdf.format(date);
    }

    public static String getMmDd_Cn(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());

        return sdf.format(date);
    }

    /**
     * Needs the full yyyy-MM-dd HH:mm:ss form and re-renders it as MM月dd日; text without the time
     * part fails to parse and returns null.
     */
    public static String getMmDd_Cn(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date dt;
        try {
            dt = sdf.parse(time);
            return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getYyyyMmDd_Cn(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

        return sdf.format(date);
    }

    /**
     * Works like the MM月dd日 variant but keeps the year, and returns null on any ParseException.
     */
    public static String getYyyyMmDd_Cn(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(time);

            return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getYyyyMmDdHhMm(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        return sdf.format(date);
    }

    public static String toTwoDigit(int num) {
        // Pads with zeros to at least two digits: 5 gives 05, while 123 stays 123 and -5 stays -5.
        return String.format(Locale.getDefault(), "%02d", num);
    }

    /**
     * 取当前时间，返回类型为Date
     */
    public static Date getNowDate() {
        // The round trip through a seconds-precision pattern returns the current time with its
        // milliseconds set to zero.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        String mDateTime = sdf.format(date);
        return sdf.parse(mDateTime, new ParsePosition(0));
    }

    /**
     * 取当前时间，返回类型为String
     */
    public static String getStringDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    public static String getStringDateShort() {
        return getStringDateShort(new Date());
    }

    public static String getStringDateShort(long time) {
        return getStringDateShort(new Date(time));
    }

    /**
     * The two other overloads delegate here, and a null date returns null before any formatter is
     * built.
     */
    public static String getStringDateShort(Date date) {
        if (date == null) {
            return null;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(date);
    }

    public static String getTimeShort() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return formatter.format(new Date());
    }

    /**
     * 将一个String时间串转成Date
     */
    public static Date strToDateLong(String strDate) {
        // The ParsePosition form of parse returns null instead of throwing when the text does not
        // match yyyy-MM-dd HH:mm, and it ignores trailing text such as seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    public static Date strDateToDateLong(String strDate) {
        // This is the date-only counterpart, and any time part after yyyy-MM-dd is left unread.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    public static String getRefreshTimeLabel(Context context) {
        // Uses the platform's abbreviated date-and-time style for the current moment, so the text
        // follows the device locale and not a fixed pattern.
        return DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * 将一个String类型数据转换为Date格式.
     */
    public static Date dateFormat(String str, int format) {
        SimpleDateFormat formatter;
        // Code 1 reads seconds, 2 stops at minutes and 3 is date only; any other code uses the
        // same pattern as 1. A parse failure yields null.
        switch (format) {
            case 1:
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                break;
            case 2:
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                break;
            case 3:
                formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                break;
            default:
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                break;
        }

        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(str, pos);
    }

    public static String dateToStrLong(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(dateDate);
    }

    public static String dateToStrLongNoSecond(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return formatter.format(dateDate);
    }

    public static String dateToStr(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(dateDate);
    }

    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }


    /**
     * 取当前时间，返回类型为Date
     */
    public static Date getNow() {
        return new Date();
    }

    /**
     * 取指定后退天数的日期
     *
     * @param dayNumber 减天数，正数表示向前返回，负数表示向后推移
     */
    public static Date getLastDate(long dayNumber) {
        long currentMills = new Date().getTime();
        // Works in elapsed milliseconds, not calendar days, so a dayNumber of 2 gives exactly 48
        // hours back and -1 gives 24 hours ahead.
        long lastMills = currentMills - MILLIS_IN_DAY * dayNumber;
        return new Date(lastMills);
    }


    public static String getStringToday() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.getDefault());
        return sdf.format(dt);
    }

    public static String getHour() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String str = sdf.format(dt);
        // In yyyy-MM-dd HH:mm:ss the hour sits at indexes 11 and 12, so substring(11, 13) returns
        // the two-digit hour.
        str = str.substring(11, 13);
        return str;
    }

    public static String getTime() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String str = sdf.format(dt);
        // Indexes 14 and 15 hold the minutes, so the result is the two-digit minute of the current
        // hour, such as 07.
        str = str.substring(14, 16);
        return str;
    }

    /**
     * 获取当前的年月日
     *
     * @return int[0] 年份  int[1] 月份 int[2] 天数
     */
    public static int[] getDates() {
        int dates[] = new int[3];
        // All three fields come from one Date, so the year, month and day cannot straddle a
        // midnight between reads; the month is 1-based.
        Date date = new Date(System.currentTimeMillis());
        dates[0] = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(date));
        dates[1] = Integer.parseInt(new SimpleDateFormat("MM", Locale.getDefault()).format(date));
        dates[2] = Integer.parseInt(new SimpleDateFormat("dd", Locale.getDefault()).format(date));
        return dates;
    }

    public static String long2DateString(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    public static String long2DateTimeString(long time) {
        Date date = new Date(time);
        // Shows only the minutes and seconds of the instant in the default zone, so 125000 ms
        // renders as 02:05 in a whole-hour zone, and values of an hour or more wrap around.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 按指定格式获取用户当前时区的时间
     */
    public static String getUserDate(String timeformat) {
        Date date = new Date();
        // The caller supplies the pattern, and an invalid one makes the SimpleDateFormat
        // constructor throw.
        SimpleDateFormat sdf = new SimpleDateFormat(timeformat, Locale.getDefault());

        return sdf.format(date);
    }


    /**
     * 判断日期是否在今天零点之后
     */
    public static boolean compareValidity(Date updateTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(updateTime);

        Calendar calCur = Calendar.getInstance();
        // Setting HOUR_OF_DAY after HOUR turns the calendar into today's local midnight. The check
        // is strict, so a time of exactly midnight returns false.
        calCur.set(Calendar.HOUR, 0);
        calCur.set(Calendar.HOUR_OF_DAY, 0);
        calCur.set(Calendar.MINUTE, 0);
        calCur.set(Calendar.SECOND, 0);
        calCur.set(Calendar.MILLISECOND, 0);
        if (cal.after(calCur)) {
            return true;
        }
        return false;
    }

    public static long getNowMillisecond() {
        Date dt = new Date();

        return dt.getTime();
    }


    public static boolean isDateValid(int year, int month, int day) {
        // Range checks come first, then 30-day months reject 31, then February uses the Gregorian
        // leap rule: 2000 is a leap year and 1900 is not, so the 29th passes only in leap years. A
        // year of 0 skips the February check, so only the 1 to 31 bound applies.
        if (month < 1 || month > 12) {
            return false;
        }
        if (day < 1 || day > 31) {
            return false;
        }
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            if (day == 31) {
                return false;
            }
        }
        if (year != 0 && month == 2) {
            boolean isLeap = (year % 4 == 0)
                    && ((year % 100 != 0) || (year % 400 == 0));
            if (day > 29 || (day == 29 && !isLeap)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Description : 比较指定的两个日期格式，日期格式如："yyyy-MM-dd"
     *
     * @return -1:DATE1<DATE2, 0:DATE1=DATE2, 1:DATE1>DATE2
     */
    public static int compare_date(String DATE1, String DATE2, String format) {
        // Both strings use the same caller-supplied pattern. A failure to parse either one is
        // caught and also returns 0, so it reads the same as two equal dates.
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);

            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return 0;
    }

    public static String getTimeSdf(Date date) {
        return getTimeSdf(date, 0);
    }

    public static String getTimeSdf(Date date, long diffTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Date serviceDate = getServiceDate(diffTime);
        Calendar caNow = Calendar.getInstance();
        caNow.setTime(serviceDate);
        // Local midnight of the server-adjusted now.
        caNow.set(Calendar.HOUR_OF_DAY, 0);
        caNow.set(Calendar.MINUTE, 0);
        caNow.set(Calendar.SECOND, 0);
        caNow.set(Calendar.MILLISECOND, 0);
        String pattern;
        // A time after today's midnight gives 今天, one after yesterday's midnight gives 昨天, and
        // anything else gives 更早. The comparisons are strict, so a time exactly at a midnight
        // falls into the older bucket, and a future time still counts as today.
        if (calendar.after(caNow)) {
            pattern = CN_DAY_TODAY;
            // The label is passed as the pattern, and its non-ASCII characters are copied
            // literally, so the date itself never appears in the output.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        }
        // Moving caNow back one calendar day gives yesterday's midnight for the second comparison.
        caNow.add(Calendar.DAY_OF_MONTH, -1);
        if (calendar.after(caNow)) {
            pattern = CN_DAY_YESTODAY;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        }
        pattern = CN_DAY_EARLIER;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 将一个字符串转行Date对象
     *
     * @param datetime 日Date
     * @return 日期类型
     */
    public static Date stringToDate(String datetime) {
        Date dt = null;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            // The ParsePosition form of parse returns null for unmatched text; stringToDateTime
            // uses the same pattern.
            dt = sdf.parse(datetime, new ParsePosition(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * 返回时间对应的今天、昨天、前天或更早
     */
    public static String getWitchDate(String time) {
        return getWitchDate(time, 0);
    }

    public static String getWitchDate(String time, long diffTime) {
        Calendar caNow = Calendar.getInstance();
        caNow.setTime(getServiceDate(diffTime));
        String timeString;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date dt = sdf.parse(time, new ParsePosition(0));//ParsePosition位置设为0
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        // Day-of-year numbers are compared only within one calendar year. A difference of 0, 1 or
        // 2 maps to 今天, 昨天 or 前天, and any other value, including the negative difference of a
        // future day, maps to 更早. A different year always gives 更早, even for adjacent days across
        // New Year.
        int days = caNow.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
        if (caNow.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            switch (days) {
                case 0:
                    timeString = CN_DAY_TODAY;
                    break;
                case 1:
                    timeString = CN_DAY_YESTODAY;
                    break;
                case 2:
                    timeString = CN_DAY_BEFORE_YESTODAY;
                    break;
                default:
                    timeString = CN_DAY_EARLIER;
                    break;
            }
        } else {
            timeString = CN_DAY_EARLIER;
        }
        return timeString;
    }

    public static boolean isYearsAgo(String time) {
        return isYearsAgo(time, 0);
    }

    public static boolean isYearsAgo(String time, long diffTime) {
        Calendar caNow = Calendar.getInstance();
        caNow.setTime(getServiceDate(diffTime));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date dt = sdf.parse(time, new ParsePosition(0));//ParsePosition位置设为0
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        // Compares calendar years only, so any time in an earlier year returns true, even one
        // minute before that year ended.
        if (c.get(Calendar.YEAR) < caNow.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * 当前时间减去时间差；时间差不超过1秒时直接用当前时间
     */
    public static Date getServiceDate(long diffTime) {
        long time;
        long now = getNowMillisecond();
        // An offset within ±1000 ms counts as none; a larger one is subtracted from now, so a
        // diffTime of 5000 yields a time five seconds earlier.
        if (Math.abs(diffTime) > 1000) {
            time = getNowMillisecond() - diffTime;
        } else {
            time = now;
        }
        return new Date(time);
    }

    public static String getServiceStringDate(long diffTime) {
        Date nd = getServiceDate(diffTime);
        return dateToStrLong(nd);
    }

    /**
     * 时间间隔
     */
    public static String getBetweenMinute(String time, long diffTime) {
        Date nd = getServiceDate(diffTime);
        Date dt = stringToDateTime(time);
        // The interval is positive when the parsed time lies after the adjusted now. Minutes are
        // truncated and the seconds are the remainder, so 125000 ms becomes 2 and 5.
        long intervalMilli = dt.getTime() - nd.getTime();
        long minutes = (intervalMilli / (60 * 1000));
        long seconds = intervalMilli / 1000 - minutes * 60;
        String front = "";
        // Only a gap of 1 to 30 whole minutes is reported, as unpadded m:s such as 2:5; a gap
        // under a minute, a past time or a gap over 30 minutes gives 0:0.
        if (minutes <= 0 || minutes > 30) {
            return "0:0";
        } else {
            front = minutes + "";
        }
        return front + ":" + seconds;
    }

    /**
     * 将一个字符串转行Date对象
     *
     * @param datetime 日Date
     * @return 日期类型
     */
    public static Date stringToDateTime(String datetime) {
        Date dt = null;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            // Uses the same yyyy-MM-dd HH:mm parse as stringToDate and serves getBetweenMinute;
            // unmatched text gives null.
            dt = sdf.parse(datetime, new ParsePosition(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * 将录制好的时间18xx 秒 转换为 1:18:xx 时分秒形式
     *
     * @param second 传入时间 秒 形式
     * @return 返回处理好的字符串
     */
    public static String getRecordingTimeString(long second) {
        // Any value under one second, including a negative one, prints 00:00.
        if (second < 1) {
            return "00:00";
        }
        long second_tmp = second;
        // Seconds and then minutes are taken off by mod and divide by 60, which leaves whole
        // hours: 4210 gives h 1, m 10 and s 10.
        long s = second_tmp % 60;
        second_tmp = second_tmp / 60;
        long m = second_tmp % 60;
        second_tmp = second_tmp / 60;
        long h = second_tmp;

        if (second < 60) {
            s = second;
            m = 0;
        } else if (second >= 60 && second < 3600) {
            s = second % 60;
            m = second % 3600 / 60;
        }

        StringBuffer sb = new StringBuffer();
        // Hours appear only when nonzero and are padded to at least two digits, so 4210 prints
        // 01:10:10 and 75 prints 01:15; minutes and seconds always take two digits.
        if (h > 0) {
            if (h < 10) {
                sb.append("0");
            }
            sb.append(h).append(":");
        }
        if (m < 10) {
            sb.append("0");
        }
        sb.append(m).append(":");
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s);
        return sb.toString();
    }

    public static String getDateTimeStr(long time, String pattern) {
        SimpleDateFormat sdf = null;
        // An invalid or null pattern makes the constructor throw, and the catch then substitutes
        // yyyy-MM-dd HH:mm, so the method still returns formatted text.
        try {

            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        } catch (Exception e) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
        return sdf.format(new Date(time));
    }

    public static String getDateTimeStr(Date date, String pattern) {
        SimpleDateFormat sdf = null;
        try {

            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        } catch (Exception e) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
        return sdf.format(date);
    }


    /**
     * 格式化时间
     *
     * @param second 秒数
     * @return 10天8小时50分10秒
     */
    public static String formatDDHHMMSS(long second) {
        StringBuilder sb = new StringBuilder();
        // Each unit is written only when the remainder reaches it, and the remainder then shrinks:
        // 93784 gives 1天2小时3分钟4秒, 3600 gives 1小时0秒, and 0 gives 0秒.
        if (second >= SECONDS_IN_DAY) {
            sb.append((second / SECONDS_IN_DAY) + "天");
            second = (second % SECONDS_IN_DAY);
        }
        if (second >= SECONDS_IN_HOUR) {
            sb.append((second / SECONDS_IN_HOUR) + "小时");
            second = second % SECONDS_IN_HOUR;
        }
        if (second >= SECONDS_IN_MINUTE) {
            sb.append((second / SECONDS_IN_MINUTE) + "分钟");
            second = (second % SECONDS_IN_MINUTE);
        }
        sb.append((second) + "秒");
        return sb.toString();
    }

    public static String formatDate(long timestamp, String partten) {

        SimpleDateFormat sdf = new SimpleDateFormat(partten, Locale.getDefault());
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is boxed
        // and formatted in the default zone.
        return sdf.format(timestamp);
    }

    public static int fake0(int es) {
        // Returns the square of es for 0 through 21 and -1 for any other value, negatives
        // included.
        switch (es) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 9;
            case 4:
                return 16;
            case 5:
                return 25;
            case 6:
                return 36;
            case 7:
                return 49;
            case 8:
                return 64;
            case 9:
                return 81;
            case 10:
                return 100;
            case 11:
                return 121;
            case 12:
                return 144;
            case 13:
                return 169;
            case 14:
                return 196;
            case 15:
                return 225;
            case 16:
                return 256;
            case 17:
                return 289;
            case 18:
                return 324;
            case 19:
                return 361;
            case 20:
                return 400;
            case 21:
                return 441;
            default:
                return -1;

        }

    }
}
