/*
 * Formats times for chat display and decides where time dividers go between messages, using the
 * local Calendar and strings from IMGlobalVariable's context. getVTLastTime picks a label from a
 * bare clock time today, through yesterday and a weekday within seven days, to a month-day or full
 * date. getTimeDivider compares two message times for a week, month or year divider, and the other
 * helpers format durations, remaining download time, server time and a day-aligned expiry.
 */
package com.nd.module_im.common.utils;

import android.content.Context;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.smartcan.accountclient.UCManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * One day in milliseconds, used by the seven-day window in isInWeek and the day and week
     * checks in getTimeDivider.
     */
    private static long DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static String getVTLastTime(long timestamp, boolean showTime) {
        return getVTLastTime(new Date(timestamp), showTime);
    }


    // 根据传进来的时间的毫秒数确定聊天界面时间
    public static String getVTLastTime(Date date, boolean showTime) {
        final StringBuilder builder = new StringBuilder();
        //取出当前毫秒数
        long timestamp = System.currentTimeMillis();
        //定义一个Calendar对象
        Calendar calendar = Calendar.getInstance();
        //把参数date传进日历中
        calendar.setTime(date);
        //把当前时间取出
        Calendar nowCalendar = Calendar.getInstance();
        //把当前毫秒数传进当前日历中
        nowCalendar.setTimeInMillis(timestamp);
        Context context = IMGlobalVariable.getContext();
        // Without a global context no resource strings can be loaded, so the date falls back to
        // its GMT string.
        if (context == null) {
            return calendar.getTime().toGMTString();
        }
        //取出对应时间的小时值和分钟值并进行转换
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        final String hhmmString = context.getString(R.string.im_chat_hhmm, hour, minute);
        String csString = "";
        if (showTime) {
            csString = " ";
            csString += hhmmString;
        }

        // Checks run narrowest first, so a time from yesterday is labelled yesterday although it
        // also lies within seven days; today always shows only hh:mm, even when showTime is true.
        if (isInSpecifiedDay(calendar, 0)) {
            return hhmmString;
        }
        if (isInSpecifiedDay(calendar, -1)) {     //昨天
            builder.append(context.getString(R.string.im_chat_yesterday));
            builder.append(csString);
            return builder.toString();
        }
        if (isInWeek(calendar)) {      //本周
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one gives 0 for
            // Sunday, which getWeekDescription maps to Sunday by default.
            builder.append(getWeekDescription(calendar.get(Calendar.DAY_OF_WEEK) - 1));
            builder.append(csString);
            return builder.toString();
        }
        if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {//当年

            builder.append(context.getString(R.string.im_chat_mmdd, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));//月日
        } else {//隔年
            builder.append(context.getString(R.string.im_chat_yymmdd, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)));//年月日
        }
        builder.append(csString);
        return builder.toString();
    }

    //返回这个日期与当前日期是不是隔day天
    private static boolean isInSpecifiedDay(Calendar calendar, int day) {

        // The window runs from 00:00:00.000 to 23:59:59.999 of today shifted by day days, both
        // ends inclusive; Calendar.add carries across month and year ends.
        long currentTimeStamp = System.currentTimeMillis();     //当前毫秒值
        Calendar todayCalendarStart = Calendar.getInstance();   //当天的0:00:00，再偏移day天
        todayCalendarStart.setTimeInMillis(currentTimeStamp);
        todayCalendarStart.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendarStart.set(Calendar.MINUTE, 0);
        todayCalendarStart.set(Calendar.SECOND, 0);
        todayCalendarStart.set(Calendar.MILLISECOND, 0);
        todayCalendarStart.add(Calendar.DAY_OF_YEAR, day);

        Calendar todayCalendarEnd = Calendar.getInstance();     //当天的23:59:59，再偏移day天
        todayCalendarEnd.setTimeInMillis(currentTimeStamp);
        todayCalendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayCalendarEnd.set(Calendar.MINUTE, 59);
        todayCalendarEnd.set(Calendar.SECOND, 59);
        todayCalendarEnd.set(Calendar.MILLISECOND, 999);
        todayCalendarEnd.add(Calendar.DAY_OF_YEAR, day);

        return calendar.getTimeInMillis() >= todayCalendarStart.getTimeInMillis() && calendar.getTimeInMillis() <= todayCalendarEnd.getTimeInMillis();
    }

    //是否在最近七天内
    private static boolean isInWeek(Calendar calendar) {
        long currentTimeMillis = System.currentTimeMillis();
        // A rolling window, not a calendar week: anything less than seven times 24 hours before
        // now counts, including future times, whose difference is negative.
        return currentTimeMillis - calendar.getTimeInMillis() < (DAY_MILLIS * 7);
    }

    // childId: 1为周一 ... 7为周日，其他值按周日处理
    public static String getWeekDescription(int childId) {
        Context context = IMGlobalVariable.getContext();
        int id = R.string.im_chat_sunday;
        switch (childId) {
            case 1: {
                id = R.string.im_chat_monday;
                break;
            }
            case 2: {
                id = R.string.im_chat_tuesday;
                break;
            }
            case 3: {
                id = R.string.im_chat_wednesday;
                break;
            }
            case 4: {
                id = R.string.im_chat_thursday;
                break;
            }
            case 5: {
                id = R.string.im_chat_friday;
                break;
            }
            case 6: {
                id = R.string.im_chat_saturday;
                break;
            }
            case 7: {
                id = R.string.im_chat_sunday;
                break;
            }
        }
        return context.getString(id);
    }

    /**
     * 返回时间分割类型以及周期
     *
     * @param preTime  前一条消息的时间
     * @param postTime 后一条消息的时间
     * @return 数组 第一个元素为type 第二个元素是周期 如果为null，说明不分割
     */
    public static int[] getTimeDivider(long preTime, long postTime) {

        final long diff = postTime - preTime;

        // A later message with an earlier time than the previous one gets no divider.
        if (diff < 0) { //后一条消息早于前一条消息
            return null;
        }

        final int[] type = new int[2];

        final Calendar preCalendar = Calendar.getInstance();
        preCalendar.setTimeInMillis(preTime);

        final Calendar postCalendar = Calendar.getInstance();
        postCalendar.setTimeInMillis(postTime);

        final int preYear = preCalendar.get(Calendar.YEAR);
        final int postYear = postCalendar.get(Calendar.YEAR);

        final int preMonth = preCalendar.get(Calendar.MONTH);
        final int postMonth = postCalendar.get(Calendar.MONTH);

        final int preWeek = preCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        final int postWeek = postCalendar.get(Calendar.DAY_OF_WEEK) - 1;/*周日为0*/

        // Year is checked first, so 30 December then 2 January gives a year divider with period 1,
        // and the month check below only compares months within one year.
        if (postYear > preYear) { //跨年了

            type[0] = TIME_DIVIDER.TIME_DIVIDER_YEAR.getValue();
            type[1] = postYear - preYear;

            return type;
        }

        if (postMonth > preMonth) { //跨月了

            type[0] = TIME_DIVIDER.TIME_DIVIDER_MONTH.getValue();
            type[1] = postMonth - preMonth;

            return type;
        }

        // Within seven days weeks run Monday to Sunday: a later Sunday never divides, while a
        // smaller later weekday number or any day after a Sunday starts a new week; Friday (5)
        // then Tuesday (2) gives period 1, Monday then Wednesday none.
        if (diff < DAY_MILLIS * 7) { //一周

            if (postWeek == preWeek) { //同一周
                if (diff > DAY_MILLIS) { //相差不止一天

                    type[0] = TIME_DIVIDER.TIME_DIVIDER_WEEK.getValue();
                    type[1] = 1;

                    return type;
                }

                return null;
            }
            //跨周
            if (postWeek == 0) {     //后一个时间是周日
                return null;
            }

            if (preWeek > postWeek || preWeek == 0) {     //前一个时间是周日 || 前一个时间的星期数大于后一个时间

                type[0] = TIME_DIVIDER.TIME_DIVIDER_WEEK.getValue();
                type[1] = 1;

                return type;
            }

            return null;
        }

        //超过了一周条件

        final int preWeekOfYear = preCalendar.get(Calendar.WEEK_OF_YEAR);
        // Beyond seven days the period is the difference of WEEK_OF_YEAR numbers, which follow the
        // default locale's first day of week, plus one when the earlier time is a Sunday.
        final int postWeekOfYear = postCalendar.get(Calendar.WEEK_OF_YEAR);

        int divider = postWeekOfYear - preWeekOfYear;
        if (preWeek == 0) {
            divider += 1;
        }
        type[0] = TIME_DIVIDER.TIME_DIVIDER_WEEK.getValue();
        type[1] = divider;

        return type;
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm
     *
     * @param time ms
     */
    public static String getTimeString(long time) {
        Date data = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(data);
    }

    public static String getHHmmssString(long time, String useDefaultValue) {
        //time为毫秒数，如果 time >= 24小时或time < 0，直接使用defaultValue
        final long DAY_MILLIS = 1000L * 3600 * 24;
        // time is a duration, and formatting in UTC keeps the local offset out; for example
        // 3723000 ms gives 01:02:03.
        if (time < 0 || time >= DAY_MILLIS) {
            return useDefaultValue;
        }
        TimeZone tz = TimeZone.getTimeZone("UTC");
        //24小时制，使用大写的HH
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(tz);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Type codes stored in type[0] of getTimeDivider's result.
     */
    public enum TIME_DIVIDER {
        TIME_DIVIDER_WEEK(0),
        TIME_DIVIDER_MONTH(1),
        TIME_DIVIDER_YEAR(2);

        private int mValue = -1;

        TIME_DIVIDER(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static long adjustLocalTimeToServerTime(long localTime) {
        // A negative input comes back unchanged; otherwise the result is the current user's
        // getServiceTime, or 0 when UCManager has no current user.
        if (localTime < 0) {
            return localTime;
        }
        if (null == UCManager.getInstance().getCurrentUser()) {
            return 0;
        }
        return UCManager.getInstance().getCurrentUser().getServiceTime();
    }

    public static long getCurServerTime() {
        return adjustLocalTimeToServerTime(System.currentTimeMillis());
    }

    /**
     * 根据当前文件总大小和已完成的大小以及速度返回剩余时间文案
     *
     * @param context       context
     * @param doneSize      已完成的文件大小
     * @param totalSize     当前文件的总大小
     * @param speed         速度，单位byte/second
     * @return 根据当前文件总大小和已完成的大小以及速度返回剩余时间文案
     */
    public static String getRemainTimeString(Context context, long doneSize, long totalSize, float speed) {
        long remainSize = totalSize - doneSize;
        int remainTime;
        // A zero speed, or a time too large for int because the float-to-int cast saturates, gives
        // Integer.MAX_VALUE and the unknown string; 3072 bytes at 1024 per second gives 3 s, shown
        // as 00:00:03.
        if (speed == 0) {
            //速度为0时剩余时间未知
            remainTime = Integer.MAX_VALUE;
        } else {    //否则在已有速度的情况下，剩余大小/当前速度=剩余秒数
            remainTime = (int) (remainSize / speed);
        }
        String remainTimeString = context.getString(R.string.im_chat_file_download_speed_unknown);
        if (remainTime != Integer.MAX_VALUE) {
            remainTimeString = getHHmmssString(remainTime * 1000L, remainTimeString);
        }
        return remainTimeString;
    }

    public static long getExpireTimeAfterDaysFromNow(long startTime, int intervalDays) {
        // Adds intervalDays calendar days, then moves to that day's 00:00:00 local time; 15:30
        // plus 3 days gives midnight three days later.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.add(Calendar.DATE, intervalDays);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }
}
