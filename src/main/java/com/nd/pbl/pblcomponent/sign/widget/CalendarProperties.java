/*
 * Holds the state shared by every calendar page and cell: the date-click listener, two LRU caches
 * of month data, the today Calendar and a cache of colors per status. Year and month are packed
 * into one int as year*12+month-1, which is used as a cache key and reversed by unZipYear and
 * unZipMonth. For example, 2024 and 12 pack to 24299, and unpack to 24299/12 = 2024 and 24299%12+1
 * = 12.
 */
package com.nd.pbl.pblcomponent.sign.widget;

import android.content.Context;
import android.graphics.Color;

import androidx.collection.LruCache;

import com.nd.pbl.pblcomponent.sign.domain.SignMonthInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarProperties {

    private CalendarItemView.OnDateClickListener onDateClickListener;

    /**
     * Each cache keeps up to 20 months, keyed by the packed year-month.
     */
    private LruCache<Integer, SignMonthInfo> monthCache;
    private LruCache<Integer, SignMonthInfo> monthOldCache;

    private Calendar today = Calendar.getInstance();

    //缓存状态对应的颜色
    private Map<String, Integer> dayColorCache = new HashMap<>();

    public CalendarProperties() {
        // today stays at epoch 0 until a caller changes the instance returned by getToday.
        today.setTimeInMillis(0);
        monthCache = new LruCache<>(20);
        monthOldCache = new LruCache<>(20);
    }

    protected static int unZipYear(int year) {
        return year / 12;
    }

    protected static int unZipMonth(int month) {
        return month % 12 + 1;
    }

    protected static int zipYearMonth(int year, int month) {
        return year * 12 + month - 1;
    }

    public int getColor(int resId) {
        if (AppContextUtils.getContext() != null) {
            return AppContextUtils.getContext().getResources().getColor(resId);
        } else {
            // Black is the fallback when no application context is available.
            return Color.BLACK;
        }
    }

    public Integer getDayColor(String status) {
        if (status == null || status.length() == 0) {
            return null;
        }
        // Lookups that found no resource are cached as null as well, so each status is resolved
        // only once.
        if (dayColorCache.containsKey(status)) {
            return dayColorCache.get(status);
        }
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        //按状态名查找颜色资源
        int id = context.getResources().getIdentifier("starapp_life_sign_calendar_day_this_month_status_" + status, "color", context.getPackageName());
        Integer color = id == 0 ? null : context.getResources().getColor(id);
        dayColorCache.put(status, color);
        return color;
    }

    public Calendar getToday() {
        return today;
    }

    public CalendarItemView.OnDateClickListener getOnDateClickListener() {
        return onDateClickListener;
    }

    public void setOnDateClickListener(CalendarItemView.OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public LruCache<Integer, SignMonthInfo> getMonthCache() {
        return monthCache;
    }

    public LruCache<Integer, SignMonthInfo> getMonthOldCache() {
        return monthOldCache;
    }

}
