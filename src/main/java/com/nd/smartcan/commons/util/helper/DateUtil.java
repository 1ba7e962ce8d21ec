package com.nd.smartcan.commons.util.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public final class DateUtil {

    /**
     * 精确到秒的当前时间格式
     */
    public static final SimpleDateFormat NOW_TIME_SEC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * 可用作文件名的时间格式
     */
    public static final SimpleDateFormat STR_TIME = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    private DateUtil() {
    }

    /**
     * 用给定格式格式化当前时间
     */
    public static String getDateString(SimpleDateFormat format) {
        return getDateStringFromMillisecond(System.currentTimeMillis(), format);
    }

    public static String getDateStringFromMillisecond(long millisecond, SimpleDateFormat format) {
        // SimpleDateFormat is not thread safe, and the shared formats above are used from many
        // threads.
        synchronized (format) {
            return format.format(new Date(millisecond));
        }
    }

    public static String getDateFormatString(long millisecond, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millisecond));
    }

    /**
     * 当前时间, 精确到秒
     */
    public static String getTime() {
        return getDateString(NOW_TIME_SEC);
    }
}
