package com.nd.sdp.im.common.utils.string;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO 8601 date-times as the IM servers read them.
 */
public final class ISO8601Format {

    private ISO8601Format() {
    }

    /**
     * The time in GMT with milliseconds, e.g. 2017-03-01T08:00:00.000Z.
     */
    public static String formatDateTimeGMT(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
