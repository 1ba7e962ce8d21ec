/*
 * Converts between server time strings that carry a numeric zone offset and epoch milliseconds.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin.e;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServerTimeFormat {

    /**
     * 解析服务器时间，解析失败或为空时返回 0
     *
     * @param serverTime 格式 yyyy-MM-dd'T'HH:mm:ss.SSSZ
     */
    public static long parseServerTime(String serverTime) {
        if(TextUtils.isEmpty(serverTime)) {
            return 0;
        }
        // Each call creates a new SimpleDateFormat because that class is not thread-safe and must
        // not be shared across threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA);
        try {
            Date date = simpleDateFormat.parse(serverTime);
            return date.getTime();

        } catch(ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 格式成服务器接收的时间，负值返回固定的远期时间
     */
    public static String formatServerTime(long date) {
        // Any negative value, not only -1, takes the fixed string; 0 is formatted normally.
        if(date <= -1L) {
            return "2222-01-01T00:00:00.000+0800";
        }
        // The Z offset in the output is the one for the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA);
        return simpleDateFormat.format(new Date(date));
    }
}
