/*
 * Turns a count of remaining seconds into localized countdown text. The value is split into days,
 * hours, minutes and seconds. One of nine string resources is then chosen by which of those fields
 * are zero, so the text runs from the largest field down to the smallest non-zero one.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.course.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class ExamBusinessUtil {

    /**
     * 计算考试剩余时间
     *
     * @param second 剩余秒数
     */
    public static String formatRemainTime(long second) {
        // Negative input yields an empty string. Zero falls through every test to the last branch
        // and formats zero hours.
        if (second < 0) {
            return "";
        }
        // 秒
        int s = (int) (second % 60);
        // 分钟
        int m = (int) (second / 60 % 60);
        // 小时
        int h = (int) (second / 60 / 60 % 24);
        // 天
        int d = (int) (second / 60 / 60 / 24);

        String formatString = "";
        // Each branch selects the format spanning from the largest to the smallest non-zero field. 90061 seconds gives
        // d=1, h=1, m=1, s=1, so the first branch is used.
        if (d > 0 && s > 0) {
            formatString = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_day_hour_minute_second), d, h, m, s);
        } else if (d == 0 && h > 0 && s > 0) {
            formatString = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_hour_minute_second), h, m, s);
        } else if (d == 0 && h == 0 && m > 0 && s > 0) {
            formatString = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_minute_second), m, s);
        } else if (d == 0 && h == 0 && m == 0 && s > 0) {
            formatString = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_second), s);
        } else if (d > 0 && m > 0 && s == 0) {
            // When days are present the hour field is always printed, even at zero: 86460 seconds
            // gives d=1, h=0, m=1, s=0 and lands here.
            formatString = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_day_hour_minute), d, h, m);
        } else if (d == 0 && h > 0 && m > 0 && s == 0) {
            formatString = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_hour_minute), h, m);
        } else if (d == 0 && h == 0 && m > 0 && s == 0) {
            formatString = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_minute), m);
        } else if (d > 0 && m == 0 && s == 0) {
            formatString = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_day_hour), d, h);
        } else {
            // Reached by whole hours with no days, such as 7200 seconds giving h=2, and also by
            // zero.
            formatString = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_hour), h);
        }

        return formatString;
    }


}
