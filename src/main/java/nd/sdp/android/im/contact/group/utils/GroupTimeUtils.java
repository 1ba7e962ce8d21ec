/*
 * Converts between epoch milliseconds and the server's time strings, which carry a numeric zone
 * offset. Both directions use the same TIME_FORMAT pattern with Locale.US.
 */
package nd.sdp.android.im.contact.group.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GroupTimeUtils {
    public static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String MAX_DEAD_TIME = "2222-01-01T00:00:00.000+0800";

    /**
     * 将服务器时间字符串解析为毫秒时间，为空或解析失败时返回0
     *
     * @param serverTime
     * @return
     */
    public static long getTimeByServerString(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return 0;
        }

        // A new formatter is made for each call, so no SimpleDateFormat is shared across threads;
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        try {
            Date date = dateFormat.parse(serverTime);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取服务器字符串时间，用于发送到服务器时使用,对于过期时间小于0 异常情况，返回一个很大的时间
     * @param time
     * @return
     */
    public static String getServerTimeString(long time) {
        // Example: -1 or -500 returns MAX_DEAD_TIME unchanged, while 0 is formatted as a normal
        // time. The printed offset comes from the device's default time zone.
        if (time <= -1) {
            return MAX_DEAD_TIME;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        return dateFormat.format(new Date(time));
    }
}
