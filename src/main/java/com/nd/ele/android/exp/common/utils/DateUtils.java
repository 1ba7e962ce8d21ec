package com.nd.ele.android.exp.common.utils;

import android.content.Context;

import com.nd.ele.android.common.R;

import java.util.Locale;

/**
 * 时长、时间格式化
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * ISO 8601 时间转毫秒（see TimeUtils.formatLong）
     */
    public static long formatLong(String iso8601) {
        return TimeUtils.formatLong(iso8601);
    }

    /**
     * 用时（秒）显示为 “x小时y分z秒”，为 0 的高位不显示
     */
    public static String formatRemainTime(Context context, long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return context.getString(R.string.ele_exp_com_duration_hms, hour, minute, second);
        }
        if (minute > 0) {
            return context.getString(R.string.ele_exp_com_duration_ms, minute, second);
        }
        return context.getString(R.string.ele_exp_com_duration_s, second);
    }

    /**
     * 用时（秒）显示为 mm:ss，满一小时为 hh:mm:ss
     */
    public static String formatCostTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minute, second);
    }

    /**
     * 倒计时（秒）显示为 hh:mm:ss
     */
    public static String formatHmsTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
