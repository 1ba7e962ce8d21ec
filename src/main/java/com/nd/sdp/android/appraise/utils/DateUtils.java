package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.appraise.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：解析服务端时间，生成“刚刚 / n 分钟前 / 今天 HH:mm”这类微博式时间
 */
public class DateUtils {

    /** 服务端时间格式，如 2018-06-12T10:20:30.000+0800 */
    public static final String TIME_STAMP = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private DateUtils() {
    }

    /**
     * 解析失败返回 null
     */
    public static Date stringToDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 一分钟内“刚刚”，一小时内“n 分钟前”，当天“今天 HH:mm”，当年“MM-dd HH:mm”，更早“yyyy-MM-dd”
     */
    public static String getMicroBlogTime(Context context, Date now, Date time) {
        if (time == null) {
            return "";
        }
        if (now == null) {
            now = new Date();
        }
        long diff = now.getTime() - time.getTime();
        if (diff < MINUTE) {
            return context.getString(R.string.apc_time_just_now);
        }
        if (diff < HOUR) {
            return context.getString(R.string.apc_time_minutes_ago, diff / MINUTE);
        }
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(now);
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTime(time);
        boolean sameYear = nowCal.get(Calendar.YEAR) == timeCal.get(Calendar.YEAR);
        if (sameYear && nowCal.get(Calendar.DAY_OF_YEAR) == timeCal.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.apc_time_today,
                    new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time));
        }
        if (sameYear) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(time);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }
}
