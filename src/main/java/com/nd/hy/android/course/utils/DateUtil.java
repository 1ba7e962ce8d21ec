package com.nd.hy.android.course.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: server dates (ISO 8601, e.g. 2017-03-01T08:00:00.000+0800) shown as local time.
 */
public class DateUtil {

    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd HH:mm:ss"};

    private DateUtil() {
    }

    /**
     * @throws ParseException when the date fits none of the server's formats
     */
    public static Date parse(String date) throws ParseException {
        ParseException last = null;
        for (String format : SERVER_FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.US).parse(date);
            } catch (ParseException e) {
                last = e;
            }
        }
        throw last;
    }

    /**
     * 2017-03-01T08:00:00.000+0800 gives "2017-03-01 08:00" in a +0800 zone.
     */
    public static String getYyyyMmDdHhMm(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(parse(date));
    }
}
