/*
 * Converts between Date, Calendar, epoch milliseconds and text using the SimpleDateFormat patterns
 * held in the constants. It also pulls a millisecond count out of server strings that carry the
 * number between "(" and "+". Each method that formats or parses builds its own SimpleDateFormat,
 * so no formatter state is shared between callers or threads. The parseDate overloads fall back to
 * default patterns when the pattern is empty, while longToString, longToDate, dateToString and
 * stringToDate pass the caller's pattern straight to SimpleDateFormat.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
	public static final String sdfYMD = "yyyy-MM-dd";
	public static final String sdfYMDHM = "yyyy-MM-dd HH:mm";
	public static final String sdfMD = "MM-dd";
	public static final String sdfMD1 = "MM月dd日";
	public static final String sdfHM = "HH:mm";
	public static final String sdfMDHM = "MM-dd HH:mm";
	public static final String sdfYMDHMSS = "yyyy-MM-dd HH:mm:ss SSS";
	public static final String sdfYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String sdfYMDHMS1 = "yyyy-MM-dd 00:00:00";
	private static final String sdfToday = "今天HH:mm";
	private static final String sdfYesterday = "昨天HH:mm";
	private static final String sdfBeforeYesterday = "前天HH:mm";
	/**
	 * Counts seconds in a day (86400), not milliseconds.
	 */
	private static final long  DATETIME = 24 * 60 * 60;// 一天
	/**
	 * 时间戳转日期时间
	 *
	 * @param calendar
	 * @param pattern
	 * @return
	 */
	public static String parseDate(Calendar calendar, String pattern) {
		// A null calendar yields null instead of a string.
		if (calendar == null) {
			return null;
		}
		if (TextUtils.isEmpty(pattern)) {
			// This default includes milliseconds, and because it is set before delegating, the
			// Date overload's shorter default is not applied on this path.
			pattern = sdfYMDHMSS;
		}
		return parseDate(calendar.getTime(), pattern);
	}

	/**
	 * 日期转日期时间
	 *
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String parseDate(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		if (TextUtils.isEmpty(pattern)) {
			// Default used when the pattern is empty: "yyyy-MM-dd HH:mm", with no seconds.
			pattern = sdfYMDHM;
		}
		// Formats in the device's default time zone and locale.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 时间字符串转时间戳
	 *
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static Date parseDate(String date, String pattern) {
		// Null or empty text returns null before any formatter is built.
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		if (TextUtils.isEmpty(pattern)) {
			pattern = sdfYMDHMSS;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		try {
			return formatter.parse(date);
		} catch (ParseException e) {
			// A parse failure is printed and turned into null, so callers see the same result for
			// unparseable and empty input.
			e.printStackTrace();
		}
		return null;
	}


	public static String getCurDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int seconds = calendar.get(Calendar.SECOND);

		// Fields are joined without zero padding: month 3, day 5, hour 9, minute 7 and second 3
		// give "...-3-5-9:7:3".
		return year + "-" + month + "-" + day + "-" + hour + ":" + minute + ":" + seconds;
	}

	public static Date parseServerTime(String serverTime) {
		if (TextUtils.isEmpty(serverTime)) {
			// Empty input yields the current time rather than null.
			return new Date();
		}
		long date = 0;
		// Keeps the text between the first "(" and the next "+", so "x(123+0800)" gives "123".
		String afterParen = serverTime.split("\\(")[1];
		String millisText = afterParen.split("\\+")[0];

		try {
			date = Long.parseLong(millisText);
		} catch (NumberFormatException e) {
			// Non-numeric text leaves date at 0, so the result is the epoch instant.
			e.printStackTrace();
		}
		return new Date(date);
	}

	/**
	 * Uses the same extraction as parseServerTime but returns the raw millisecond count, with 0
	 * for empty input instead of the current time.
	 */
	public static long parseServerMill(String serverTime) {
		if (TextUtils.isEmpty(serverTime)) {
			return 0;
		}
		long date = 0;
		String afterParen = serverTime.split("\\(")[1];
		String millisText = afterParen.split("\\+")[0];

		try {
			date = Long.parseLong(millisText);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return date;
	}



    /**
     * 赛事时间戳转成时间字符串
     * @param serverTime
     * @return
     */
    public static String getRaceTime(String serverTime, String sdf) {
		Date date = parseServerTime(serverTime);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sdf);
		// Output is rendered at a fixed UTC+8 offset whatever the device zone is; an empty
		// serverTime formats the current time.
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(date);
    }
    /**
     * 时间短
     * @param date
     * @return
     */
    public static String getTimeShort(Date date) {
        String dateString;
			// Uses hour:minute in the device's default zone.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sdfHM);
			dateString = simpleDateFormat.format(date);
		return dateString;
    }


	/**
	 * 将long类型转成制定格式的日期字符串
	 *
	 * @param time
	 * @param format
	 * @return
	 * @throws ParseException
	 */
	public static String longToString(long time, String format) throws ParseException {
		// The value is formatted, parsed back and formatted again with the same pattern, so any
		// field the pattern omits is dropped before the final string is made.
		Date date = longToDate(time, format);
		return dateToString(date, format);

	}

	/**
	 * 将long类型转成指定格式的日期
	 *
	 * @param time
	 * @param format
	 * @return
	 * @throws ParseException
	 */
	public static Date longToDate(long time, String format) throws ParseException {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		// Formatting and then parsing truncates to the pattern: with "HH:mm", 14:35 on any day
		// comes back as 14:35 on 1 January 1970 local time, and with "yyyy-MM-dd" the time becomes
		// midnight.
		String currentTime = dateToString(cal.getTime(), format);
		return stringToDate(currentTime, format);
	}

	/**
	 * 将日期类型转成指定格式的日期字符串
	 *
	 * @param data
	 * @param format
	 * @return
	 */
	public static String dateToString(Date data, String format) {
		String currentTime = "";
		// A null date yields an empty string rather than null.
		if (null != data) {
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			currentTime = formatter.format(data);
		}
		return currentTime;
	}

	/**
	 * 将字符串转换成指定格式的日期
	 *
	 * @param time
	 * @param format
	 * @return
	 * @throws ParseException
	 */
	public static Date stringToDate(String time, String format) throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		// A ParseException propagates to the caller, unlike parseDate(String, String), which
		// swallows it.
		return formatter.parse(time);
	}

	/**
	 *  将毫秒转换为 分:秒 格式
	 * @param time 时间 ms
	 * @return 01:11
	 */
	public static String convertLongToString(long time) {
		// Whole seconds are truncated; sec starts as the total seconds, and minutes are subtracted
		// from it only when minute > 0.
		long log = time / 1000;
		long minute = log / 60;
		long sec = log ;
		StringBuffer sb = new StringBuffer();
		if (minute > 0) {
			if (minute <= 9) {
				sb.append("0");
			}
			// Trace: 71500 ms gives log 71 and minute 1, so sec becomes 11 and the result is
			// "01:11". Minutes above 99 print every digit, so 6000000 ms gives "100:00".
			sb.append(minute);
			sec -= minute*60;
		} else {
			sb.append("00");
		}
		sb.append(":");
		// Pads single-digit seconds to two characters.
		if (sec <= 9) {
			sb.append("0");
		}
		sb.append(sec);
		return sb.toString();
	}


	/**将long time 转换成 指定格式的str时间
	 * @param time
	 * @return
	 */
	public static String longConvertString(long time,String format) {
		SimpleDateFormat sdfrmt = new SimpleDateFormat(format);
		// Delegates to parseDate(Date, String), so an empty format falls back to "yyyy-MM-dd
		// HH:mm".
		return parseDate(new Date(time), format);
	}

	/**将long time 转换成 星期
	 * @param time
	 * @return
	 */
	public static String getWeek(long time) {
		String DayOfWeekString = null ;
		SimpleDateFormat sdfrmt = new SimpleDateFormat("yyyy-MM-dd");
		String day = sdfrmt.format(new Date(time));
		Calendar calendar = Calendar.getInstance();
		try {
			// Formatting to a day and parsing back moves the calendar to local midnight of that
			// day; if parsing fails, the calendar keeps the current time from getInstance.
			calendar.setTime(sdfrmt.parse(day));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// DAY_OF_WEEK holds one of the seven weekday constants, each of which has a case here, so
		// every calendar value gets a label.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.MONDAY:
				DayOfWeekString = "星期一";
				break;
			case Calendar.TUESDAY:
				DayOfWeekString = "星期二";
				break;
			case Calendar.WEDNESDAY:
				DayOfWeekString = "星期三";
				break;
			case Calendar.THURSDAY:
				DayOfWeekString = "星期四";
				break;
			case Calendar.FRIDAY:
				DayOfWeekString = "星期五";
				break;
			case Calendar.SATURDAY:
				DayOfWeekString = "星期六";
				break;
			case Calendar.SUNDAY:
				DayOfWeekString = "星期天";
				break;
		}
		return DayOfWeekString;
	}

}
