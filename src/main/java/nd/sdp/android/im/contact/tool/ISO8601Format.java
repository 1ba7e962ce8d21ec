package nd.sdp.android.im.contact.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO 8601格式的时间（服务端检索参数用）
 */
public final class ISO8601Format {

    private ISO8601Format() {
    }

    /**
     * GMT时间，英文区域格式，带毫秒，如 2017-03-01T08:00:00.000Z
     */
    public static String newDateTimeFormatGMT_LanguageEn(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
