/*
 * Formats a remaining time in seconds as a localised string for display. The seconds are split
 * into days, hours, minutes and seconds, and the first branch whose zero and non-zero pattern
 * matches picks which string resource and fields are filled in.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;

public class ExamBusinessUtil {

    /**
     * 处理剩余秒数显示格式
     */
    public static String formatRemainTime(long remainSeconds) {
        // Negative input gives an empty string; zero is not rejected here and lands in the final
        // branch.
        if (remainSeconds < 0) {
            return "";
        }

        // For example, 90061 seconds gives day 1, hour 1, minute 1 and second 1, which selects the
        // day-hour-minute-second format.
        int second = (int) (remainSeconds % 60);
        int minute = (int) (remainSeconds / 60 % 60);
        int hour   = (int) (remainSeconds / 60 / 60 % 24);
        int day    = (int) (remainSeconds / 60 / 60 / 24);

        // The first group handles any non-zero seconds value, so seconds are shown whenever they
        // are present.
        if (day > 0 && second > 0) {
            return String.format(AppContextUtil.getString(R.string.e_lesson_cs_remain_time_day_hour_minute_second), day, hour, minute, second);

        } else if (day == 0 && hour > 0 && second > 0) {
            return String.format(AppContextUtil.getString(R.string.e_lesson_cs_remain_time_hour_minute_second), hour, minute, second);

        } else if (day == 0 && hour == 0 && minute > 0 && second > 0) {
            return String.format(AppContextUtil.getString(R.string.e_lesson_cs_remain_time_minute_second), minute, second);

        } else if (day == 0 && hour == 0 && minute == 0 && second > 0) {
            return String.format(AppContextUtil.getString(R.string.ele_lesson_cs_remain_time_second), second);
        }

        // The second group runs only when seconds are zero; 7260 seconds gives hour 2 and minute 1
        // and selects the hour-minute format.
        if (day > 0 && minute > 0 && second == 0) {
            return String.format(AppContextUtil.getString(R.string.e_lesson_cs_remain_time_day_hour_minute), day, hour, minute);

        } else if (day == 0 && hour > 0 && minute > 0 && second == 0) {
            return String.format(AppContextUtil.getString(R.string.e_lesson_cs_remain_time_hour_minute), hour, minute);

        } else if (day == 0 && hour == 0 && minute > 0 && second == 0) {
            return String.format(AppContextUtil.getString(R.string.ele_lesson_cs_remain_time_minute), minute);

        } else if (day > 0 && minute == 0 && second == 0) {
            return String.format(AppContextUtil.getString(R.string.e_lesson_cs_remain_time_day_hour), day, hour);

        } else {
            return String.format(AppContextUtil.getString(R.string.ele_lesson_cs_remain_time_hour), hour);
        }
    }
}
