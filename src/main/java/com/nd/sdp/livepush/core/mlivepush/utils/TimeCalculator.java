/*
 * Turns a date string and a slot number into epoch milliseconds for the slot's start or end hour
 * on that day. The slot is found by matching getOrder() in the list. Both methods parse the same
 * pattern and return 0 when parsing fails. Hours are set on a Calendar in the device's default
 * time zone.
 */
package com.nd.sdp.livepush.core.mlivepush.utils;

import android.util.Log;

import com.nd.sdp.livepush.core.common.dao.bean.dao.bean.SlotTimes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeCalculator {

    public static final String TAG = "TimeCalculator";

    /**
     * 获取时段开始时间的毫秒数
     */
    public static long getBeginMillis(String date, long slot, List<SlotTimes> slotTimesList){
        // The parsed instant is placed into Calendar.getInstance(), so the hour fields set below
        // are local hours of the device's default time zone, not of the zone in the string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.getDefault());
        Date temp = null;
        try {
            temp = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable string gives 0 (the epoch) rather than an exception, so callers must
        // treat 0 as a failure.
        if (temp == null) {
            return 0;
        }

        Calendar cal= Calendar.getInstance();
        cal.setTime(temp);

        SlotTimes slotTime = null;
        // The first entry whose order equals slot wins; iterating a null list would throw.
        for(SlotTimes slot1 : slotTimesList){
            if(slot1.getOrder() == slot){
                slotTime = slot1;
                break;
            }
        }

        // An unknown slot falls back to midnight. Example: a slot with start 8 gives 08:00:00.000
        // on the parsed day.
        int beginHour = slotTime == null ? 0 : slotTime.getStart();

        cal.set(Calendar.HOUR_OF_DAY, beginHour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);



        Log.v(TAG,"beginHour=" + beginHour);



        return  cal.getTimeInMillis();
    }

    public static long getEndMillis(String date, long slot, List<SlotTimes> slotTimesList){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.getDefault());
        Date temp = null;
        try {
            temp = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (temp == null) {
            return 0;
        }

        Calendar cal=Calendar.getInstance();
        cal.setTime(temp);


        // With no matching slot, the end defaults to the next midnight, so the day is covered to
        // its end.
        int endhour = 24;
        for(SlotTimes slot1 : slotTimesList){
            if(slot1.getOrder() == slot){
                endhour = slot1.getEnd();
                break;
            }
        }

        // An end hour of 24 or more rolls to 00:00 of the next day. Example: a slot from 20 to 24
        // on day D ends at D+1 00:00, giving four hours.
        if(endhour >= 24) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        } else {
            // Example: end 22 gives 22:00:00.000 on the same day.
            cal.set(Calendar.HOUR_OF_DAY, endhour);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }

        Log.v(TAG,"endHour=" + endhour);
        return  cal.getTimeInMillis();
    }
}
