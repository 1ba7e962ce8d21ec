package com.nd.cloudatlas.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public final class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private TimeUtil() {
    }

    /**
     * 毫秒时间戳转为本地时间字符串, 如 2020-01-02 03:04:05.678
     */
    public static String format(long timeMillis) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(timeMillis));
    }
}
