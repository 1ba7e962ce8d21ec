package com.nd.hy.e.train.certification.data.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务端时间 (ISO 8601, 如 2013-05-08T02:49:08.000+0800) 转换
 */
public class DateUtil {

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * 转为 Date; 空串或无法解析时为 null
     */
    public static Date format(String iso8601) {
        if (TextUtils.isEmpty(iso8601)) {
            return null;
        }
        try {
            return new SimpleDateFormat(ISO_FORMAT, Locale.US).parse(iso8601);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 转为毫秒; 空串或无法解析时为 0
     */
    public static long formatLong(String iso8601) {
        Date date = format(iso8601);
        return date == null ? 0 : date.getTime();
    }
}
