package com.nd.sdp.android.timepickerjssdk.instance.timepicker;

import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums.TIME_FORMAT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择器参数的转换
 */
public class Utils {

    /**
     * The picker style for a format: time formats give wheels, dates give the calendar when a
     * range is picked and wheels otherwise.
     */
    public static DisplayType getDisplayType(TIME_FORMAT format, boolean isRange) {
        if (format == null) {
            return isRange ? DisplayType.YEAR_MONTH_DAY : DisplayType.YEAR_MONTH_DAY_OF_TIME;
        }
        switch (format) {
            case HOURS_MINS:
                return DisplayType.HOURS_MINS;
            case HOURS_MINS_SECOND:
                return DisplayType.HOURS_MINS_SECOND;
            case YEAR_MONTH_DAY_HOUR_MIN:
                return isRange ? DisplayType.YEAR_MONTH_DAY_HOUR_MIN : DisplayType.YEAR_MONTH_DAY_HOUR_MIN_OF_TIME;
            case YEAR_MONTH_DAY_HOUR_MIN_SECOND:
                return DisplayType.YEAR_MONTH_DAY_HOUR_MIN_SECOND;
            case YEAR_MONTH_DAY:
            default:
                return isRange ? DisplayType.YEAR_MONTH_DAY : DisplayType.YEAR_MONTH_DAY_OF_TIME;
        }
    }

    /**
     * The time in value read with pattern (e.g. "2020-05-01" with "yyyy-MM-dd"), null when it does
     * not match.
     */
    public static Calendar getCalendar(String value, String pattern) {
        if (isEmpty(value) || isEmpty(pattern)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        try {
            Date date = format.parse(value);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
