package com.torsavio.smartbaseutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与解析; 服务端时间为 "yyyy-MM-dd'T'HH:mm:ss.SSSz" 格式
 */
public final class TimeUtils {

    public static final String SERVER_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSz";

    private TimeUtils() {
    }

    /**
     * 毫秒时间戳按格式转为本地时间
     */
    public static String millasToDate(long millis, String pattern) {
        return dateToString(new Date(millis), pattern);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date stringToDate(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(time);
    }

    public static long getMillis(String time, String pattern) throws ParseException {
        return stringToDate(time, pattern).getTime();
    }

    /**
     * 秒数转为时长, 如 75 为 "01:15", 3675 为 "01:01:15"
     */
    public static String second2String(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * 毫秒数转为时长, 格式同 second2String
     */
    public static String millis2TimeString(long millis) {
        return second2String(millis / 1000);
    }

    /**
     * 友好的时间: 今天 HH:mm, 明天 HH:mm, 同年 M月d日 HH:mm, 其余 yyyy年M月d日 HH:mm
     */
    public static String getFriendlyDate(long millis) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        String time = millasToDate(millis, "HH:mm");
        if (isSameDay(target, today)) {
            return "今天 " + time;
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        if (isSameDay(target, tomorrow)) {
            return "明天 " + time;
        }
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return millasToDate(millis, "M月d日 HH:mm");
        }
        return millasToDate(millis, "yyyy年M月d日 HH:mm");
    }

    public static String getFriendlyDate(String time, String pattern) throws ParseException {
        return getFriendlyDate(getMillis(time, pattern));
    }

    /**
     * 服务端时间的友好显示
     */
    public static String getAppFriendlyDate(String time) throws ParseException {
        return getFriendlyDate(time, SERVER_TIME_PATTERN);
    }

    /**
     * 直播开始时间: 宽屏显示年份 yyyy-MM-dd HH:mm, 窄屏 MM-dd HH:mm
     */
    public static String getLiveBeginTime(boolean showYear, String time) throws ParseException {
        long millis = getMillis(time, SERVER_TIME_PATTERN);
        return millasToDate(millis, showYear ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm");
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
