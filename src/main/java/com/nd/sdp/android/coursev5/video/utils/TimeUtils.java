/*
 * Turns second counts into localized remaining-time text using string resources read through
 * AppContextUtil. getExperienceTime switches from a plain seconds text to minutes at a two-minute
 * threshold. formatRemainTime splits a count into days, hours, minutes and seconds and picks a
 * format by which parts are zero. Neither method keeps state.
 */
package com.nd.sdp.android.coursev5.video.utils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.coursev5.video.R;

/**
 * 和时间相关的工具类
 */

public class TimeUtils {

    /**
     * 获取体验视频的时间
     *
     * @param leftSecond 剩余的时间 单位：秒
     * @return 剩余时间文本
     **/
    public static String getExperienceTime(int leftSecond) {
        // Above two minutes the text uses minutes: 180 gives 3 minutes with no seconds part, 125
        // gives 2 minutes 5 seconds. At 120 or below, zero and negatives included, the raw count
        // is shown in seconds, so 120 reads as 120 seconds.
        if (leftSecond > 120) {
            int second = leftSecond % 60;
            if (second == 0) {
                return AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_minute, leftSecond / 60);
            } else {
                return AppContextUtil.getString(R.string.e_course_v5_vd_experience_min_second, leftSecond / 60, second);
            }
        } else {
            return AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_second, leftSecond);
        }
    }

    // 转换到现实剩余时间
    public static String formatRemainTime(long remainTimes) {
        // Negative counts give an empty string rather than formatted text.
        if (remainTimes < 0) {
            return "";
        }

        // Splits the total with modulo at each unit: 90061 gives second 1, minute 1 (1501 % 60),
        // hour 1 (25 % 24) and day 1.
        int second = (int) (remainTimes % 60);
        int minute = (int) (remainTimes / 60 % 60);
        int hour = (int) (remainTimes / 3600 % 24);
        int day = (int) (remainTimes / (3600 * 24));

        // Only these eight zero/non-zero patterns have their own format. Whole hours below one
        // day, 0 included, show the hour only; any other mix, such as 3601 or 86400, shows all four parts.
        if (day > 0 && hour > 0 && minute > 0 && second > 0) {
            // Here the resource text is read without arguments and filled in by String.format, so
            // its placeholders must match the count and order of the values passed.
            return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_day_hour_minute_second),
                    day, hour, minute, second);
        } else if (day == 0 && hour > 0 && minute > 0 && second > 0) {
            return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_hour_minute_second),
                    hour, minute, second);
        } else if (day == 0 && hour == 0 && minute > 0 && second > 0) {
            return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_minute_second),
                    minute, second);
        } else if (day == 0 && hour == 0 && minute == 0 && second > 0) {
            return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_second),
                    second);
        } else if (day > 0 && hour > 0 && minute > 0 && second == 0) {
            return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_day_hour_minute),
                    day, hour, minute);
        } else if (day == 0 && hour > 0 && minute > 0 && second == 0) {
            return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_hour_minute),
                    hour, minute);
        } else if (day == 0 && hour == 0 && minute > 0 && second == 0) {
            return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_minute),
                    minute);
        } else if (day > 0 && hour > 0 && minute == 0 && second == 0) {
            // Example: 90000 gives 1 day and 1 hour with zero minutes and seconds.
            return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_day_hour),
                    day, hour);
        } else if (day == 0 && minute == 0 && second == 0) {
            return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_hour), hour);
        }
        // Fallback for patterns without their own format: 86460 gives day 1, hour 0, minute 1,
        // second 0, and prints all four parts, zeros included.
        return String.format(AppContextUtil.getString(R.string.e_course_v5_vd_remain_time_day_hour_minute_second),
                day, hour, minute, second);
    }
}
