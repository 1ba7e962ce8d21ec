package com.nd.sdp.android.common.timepicker2.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.config.WheelType;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the time picker's wheels: row texts to numbers and back, disabled ranges, screen sizes.
 */
public final class WheelUtils {

    private WheelUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** The view itself when it is a TextView, else the first TextView inside it (depth first), or null. */
    public static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /** The list without repeated entries, first occurrences kept in order. */
    public static List<String> removeDuplicate(List<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** Two digits: 5 gives "05", 12 gives "12". */
    public static String getNumToStr(int num) {
        return num < 10 && num >= 0 ? "0" + num : String.valueOf(num);
    }

    public static boolean isDigit(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    /** The digits of a text, in order ("05时" gives "05"); "0" when there are none. */
    public static String getNumbers(String text) {
        if (text == null) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.length() == 0 ? "0" : sb.toString();
    }

    /** The number in a wheel row (a label like "05时" or "2024年"), as text of its digits. */
    public static String coverToStr(Object item) {
        return getNumbers(item == null ? null : item.toString().trim());
    }

    /**
     * A month row in the shown language (monthTextArray, e.g. "Jan") turned into the Chinese form at the same place
     * ("01月"), whose digits give the month; any other text is returned as it is.
     */
    public static String otherToChina(String text, String[] chinaMonthArray, String[] monthTextArray) {
        if (text == null || chinaMonthArray == null || monthTextArray == null) {
            return text;
        }
        for (int i = 0; i < monthTextArray.length && i < chinaMonthArray.length; i++) {
            if (text.equals(monthTextArray[i])) {
                return chinaMonthArray[i];
            }
        }
        return text;
    }

    /** The month (1-based) in the shown language, or its two digits when the array has no entry. */
    public static String monthToOtherLan(int month, String[] monthTextArray) {
        if (monthTextArray != null && month >= 1 && month <= monthTextArray.length) {
            return monthTextArray[month - 1];
        }
        return getNumToStr(month);
    }

    /** Copies every field of source into target (a new TimeData when target is null) and returns target. */
    public static TimeData copyValue(TimeData target, TimeData source) {
        if (target == null) {
            target = new TimeData();
        }
        if (source != null) {
            target.year = source.year;
            target.month = source.month;
            target.day = source.day;
            target.hour = source.hour;
            target.minute = source.minute;
            target.second = source.second;
        }
        return target;
    }

    /** Whether the time falls in one of the disabled ranges (start and end included). */
    public static boolean isEnablePosition(Map<Long, Long> timeMap, long time) {
        return findRange(timeMap, time) != null;
    }

    private static Map.Entry<Long, Long> findRange(Map<Long, Long> timeMap, long time) {
        if (timeMap == null) {
            return null;
        }
        for (Map.Entry<Long, Long> e : timeMap.entrySet()) {
            long end = e.getValue() == null ? e.getKey() : e.getValue();
            if (time >= e.getKey() && time <= end) {
                return e;
            }
        }
        return null;
    }

    /** The first time after the disabled range holding the time (its end plus one step); the time itself if free. */
    public static long getLastTime(Map<Long, Long> timeMap, long time, long step, TimeUnit timeUnit) {
        Map.Entry<Long, Long> range = findRange(timeMap, time);
        if (range == null) {
            return time;
        }
        long end = range.getValue() == null ? range.getKey() : range.getValue();
        return end + Math.max(1, step);
    }

    /** The last time before the disabled range holding the time (its start minus one step); the time itself if free. */
    public static long getRealTime(Map<Long, Long> timeMap, long time, long step) {
        Map.Entry<Long, Long> range = findRange(timeMap, time);
        if (range == null) {
            return time;
        }
        return range.getKey() - Math.max(1, step);
    }

    /**
     * Which way a wheel should move out of a disabled range: up (to earlier times) when the range runs past the
     * latest time allowed, down when it starts before the earliest one; otherwise the current way is kept.
     */
    public static boolean isScrollUp(Map<Long, Long> timeMap, TimeData current, TimePickerConfig config,
                                     boolean scrollUp, WheelType wheelType) {
        if (current == null) {
            return scrollUp;
        }
        Map.Entry<Long, Long> range = findRange(timeMap, current.getMillis());
        if (range == null || config == null) {
            return scrollUp;
        }
        long end = range.getValue() == null ? range.getKey() : range.getValue();
        if (config.maxYearMonth != null && end >= config.maxYearMonth.getMillis()) {
            return true;
        }
        if (config.minYearMonth != null && range.getKey() <= config.minYearMonth.getMillis()) {
            return false;
        }
        return scrollUp;
    }
}
