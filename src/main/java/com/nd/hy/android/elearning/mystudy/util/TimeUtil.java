package com.nd.hy.android.elearning.mystudy.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务端 ISO 时间（yyyy-MM-dd'T'HH:mm:ss）的显示格式
 */
public class TimeUtil {

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Parses without a zone suffix in the default time zone; null when the text does not parse.
     */
    public static Date isoToDate(String isoDate) {
        if (TextUtils.isEmpty(isoDate)) {
            return null;
        }
        try {
            return new SimpleDateFormat(ISO_FORMAT, Locale.getDefault()).parse(isoDate);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * yyyy-MM-dd HH:mm; an unparseable time shows as empty text.
     */
    public static String transData(String beforeTime) {
        Date date = isoToDate(beforeTime);
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * yyyy-MM-dd; an unparseable time shows as empty text.
     */
    public static String formatDataToYmd(String time) {
        Date date = isoToDate(time);
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
