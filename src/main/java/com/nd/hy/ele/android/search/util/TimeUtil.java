/*
 * Parses timestamps of the form yyyy-MM-dd'T'HH:mm:ss into Date objects and reformats them as
 * yyyy-MM-dd HH:mm:ss, through a lazily created parser kept in a static field.
 */
package com.nd.hy.ele.android.search.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static SimpleDateFormat simpleDateFormat;

    /**
     * Any parse failure, including null input, returns the current time instead of throwing. Text
     * after the seconds, such as a fraction or zone, is ignored by parse.
     */
    public static Date isoToDate(String isoDate) {
        try {
            return getIsoFormat().parse(isoDate);
        } catch (Exception e) {
            return new Date();
        }
    }

    private static SimpleDateFormat getIsoFormat() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
        return simpleDateFormat;
    }


    /**
     * Parsing and formatting both use the default time zone, so the date and clock fields pass
     * through unchanged and only the 'T' becomes a space.
     */
    public static String transData(String beforTime) {
        Date date = isoToDate(beforTime);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dataFormat.format(date);
    }
}
