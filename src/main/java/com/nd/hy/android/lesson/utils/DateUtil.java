package com.nd.hy.android.lesson.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtil {

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Server time ("2017-03-01T08:30:00.000+0800") to "2017-03-01 08:30" in the device's zone.
     *
     * @throws ParseException when the text is not in the server's format
     */
    public static String getYyyyMmDdHhMm(String isoTime) throws ParseException {
        Date date = new SimpleDateFormat(ISO_FORMAT, Locale.US).parse(isoTime);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Milliseconds to "2017-03-01 08:30" in the device's zone.
     */
    public static String formatToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
