/*
 * Returns today's date as an eight-digit yyyyMMdd string, using the device's default time zone.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String getTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(new Date());
    }
}
