/*
 * Returns the last seven whole days as START_DATE and END_DATE strings in yyyy-MM-dd HH:mm:ss
 * local time.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimeUtil {

    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";

    public static Map getDaySevenRange(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        Map map = new HashMap();

        final Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),

                0,
                0,
                0);
        // A lenient Calendar turns hour 24 into 00:00 tomorrow; getTime() inside format resolves
        // it, so the next set counts from tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY,
                24);
        map.put(END_DATE,
                simpleDateFormat.format(calendar.getTime()));

        // Goes back 168 hours from that point: if today is day 10, start is day 4 00:00:00 and end
        // is day 11 00:00:00.
        calendar.set(Calendar.HOUR_OF_DAY,
                -168);
        map.put(START_DATE,
                simpleDateFormat.format(calendar.getTime()));
        return map;
    }
}
