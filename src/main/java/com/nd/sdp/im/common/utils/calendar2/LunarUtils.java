package com.nd.sdp.im.common.utils.calendar2;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * Converts dates of the Gregorian calendar into the Chinese lunar calendar (ICU's
 * ChineseCalendar, in the device's time zone).
 */
public final class LunarUtils {

    private LunarUtils() {
    }

    public static LunarCalendar getLunarCalendar(Date date) {
        ChineseCalendar calendar = new ChineseCalendar(date);
        return new LunarCalendar(calendar.get(ChineseCalendar.EXTENDED_YEAR) - 2637,
                calendar.get(ChineseCalendar.MONTH) + 1, calendar.get(ChineseCalendar.DAY_OF_MONTH),
                calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
    }
}
