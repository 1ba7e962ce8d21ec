/*
 * Converts a server timestamp with milliseconds and a numeric zone offset, such as
 * "2017-03-01T08:00:00.000+0800", into epoch milliseconds. A null parser, empty text and text that
 * does not match each report a warning under TIME_FORMAT_INVALID and yield 0. JSON null also
 * yields 0, so callers read 0 as "no time" rather than getting an exception.
 */
package com.nd.uc.account.internal.bean.serialize;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.uc.account.internal.util.NdUcExceptionReporterUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ServiceTimeDeserialize extends JsonDeserializer<Long> {

    static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private static final String TIME_FORMAT_INVALID = "TIME_FORMAT_INVALID";

    /**
     * ServiceTimeSerialize writes this for negative times. Nothing here maps it back to a negative
     * value, so reading it gives its real epoch milliseconds.
     */
    static final String MAX_DEAD_TIME = "2222-01-01T00:00:00.000+0800";

    @Override
    public Long deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
            long time =  0L;

        if (jsonParser != null) {
            String serverTime = jsonParser.getText();
            if (TextUtils.isEmpty(serverTime)) {
                NdUcExceptionReporterUtil.reportWarnException("", TIME_FORMAT_INVALID, new RuntimeException("JsonParser.getText() is null"), null);
            } else {
                time = getTimeByServerString(serverTime);
            }
        } else {
            NdUcExceptionReporterUtil.reportWarnException("", TIME_FORMAT_INVALID, new RuntimeException("JsonParser is null"), null);
        }

        return time;
    }

    @Override
    public Long getNullValue() {
        return 0L;
    }

    private static long getTimeByServerString(String timeString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());

        try {
            return simpleDateFormat.parse(timeString).getTime();
        } catch (ParseException e) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("serverTime", timeString);
            // The offending text goes into the report's params under serverTime, so the warning
            // carries the bad value.
            NdUcExceptionReporterUtil.reportWarnException("", TIME_FORMAT_INVALID, e, params);
        }

        return 0L;
    }
}
