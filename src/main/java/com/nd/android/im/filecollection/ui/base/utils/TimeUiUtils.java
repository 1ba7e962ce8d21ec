/*
 * Formats timestamps as "yyyy-MM-dd HH:mm" in the default locale and time zone; a null Date gives
 * an empty string.
 */
package com.nd.android.im.filecollection.ui.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUiUtils {
    private final static String formatString = "yyyy-MM-dd HH:mm";

    public static String getFormatString(long timeMillis) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.getDefault());
        return sdf.format(timeMillis);
    }

    public static String getFormatString(Date time) {
        if (time == null) {
            return "";
        }

        return getFormatString(time.getTime());
    }
}
