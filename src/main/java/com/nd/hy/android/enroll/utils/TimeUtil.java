/*
 * Parses and formats dates using SimpleDateFormat instances that are created lazily, cached in
 * static fields and shared by all callers, in the default locale and time zone. Every parse method
 * returns the current time instead of throwing when the string is null or does not match its
 * pattern. Formatting has no such fallback.
 */
package com.nd.hy.android.enroll.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * isoDateFormat and isoDateFormat2 use the same pattern but are separate instances, each
     * created by its own getter.
     */
    private static SimpleDateFormat isoDateFormat; // yyyy-MM-dd'T'HH:mm:ss.SSSZ
    private static SimpleDateFormat isoDateFormat2; // yyyy-MM-dd'T'HH:mm:ss.SSSZ
    private static SimpleDateFormat simpleDateFormat; // yyyy-MM-dd
    private static SimpleDateFormat simpleDateFormat2; // yyyy/MM/dd
    private static SimpleDateFormat simpleDateFormat3; // yyyy-MM-dd HH:mm:ss

    /**
     * parse(String) reads only the leading part of the text, so trailing characters after a valid
     * date are ignored. The time of day becomes midnight in the default time zone.
     */
    public static Date simpToDate(final String time) {
        Date ret;
        try {
            ret = getSimpleDateFormat().parse(time);
        } catch (Exception e) {
            ret = new Date();
        }
        return ret;
    }

    public static Date isoToDate(final String time) {
        Date ret;
        try {
            ret = getIsoFormat().parse(time);
        } catch (Exception e) {
            ret = new Date();
        }
        return ret;
    }

    public static Date isoToDate2(final String time) {
        Date ret;
        try {
            ret = getIsoFormat2().parse(time);
        } catch (Exception e) {
            ret = new Date();
        }
        return ret;
    }

    /**
     * Created on first use, then reused for both parsing and formatting in that pattern.
     */
    private static SimpleDateFormat getIsoFormat() {
        if (isoDateFormat == null) {
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        return isoDateFormat;
    }

    private static SimpleDateFormat getSimpleDateFormat() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return simpleDateFormat;
    }

    private static SimpleDateFormat getSimpleDateFormat2() {
        if (simpleDateFormat2 == null) {
            simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd");
        }
        return simpleDateFormat2;
    }

    private static SimpleDateFormat getIsoFormat2() {
        if (isoDateFormat2 == null) {
            isoDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        return isoDateFormat2;
    }

    private static SimpleDateFormat getSimpleDateFormat3() {
        if (simpleDateFormat3 == null) {
            simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return simpleDateFormat3;
    }

    /**
     * The output carries the device's zone offset through Z, for example +0800. A null date throws
     * here, because formatting has no fallback.
     */
    public static String timeToIsoStr(final Date time) {
        return getIsoFormat().format(time);
    }

    public static String timeToSimpleStr(final Date time) {
        return getSimpleDateFormat().format(time);
    }
    public static String timeToSimpleStr2(final Date time) {
        return getSimpleDateFormat2().format(time);
    }

    public static String timeToSimpleStr3(final Date time) {
        return getSimpleDateFormat3().format(time);
    }
}
