/*
 * Converts a server timestamp string in the yyyy-MM-dd'T'HH:mm:ss.SSSZ form into epoch
 * milliseconds for Long fields. Missing, empty and unparsable values all map to 0, through both
 * getNullValue and the private parser, so callers never see null.
 */
package com.nd.social3.org.internal.serialize;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServiceTimeDeserialize extends JsonDeserializer<Long> {

    /**
     * ServiceTimeSerialize reuses this pattern, so both directions agree. Z expects a numeric zone
     * offset such as +0800.
     */
    static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * The serializer writes this fixed far-future value in place of any negative time.
     */
    static final String MAX_DEAD_TIME = "2222-01-01T00:00:00.000+0800";

    @Override
    public Long deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        if (jsonParser == null)
            return 0L;

        return getTimeByServerString(jsonParser.getText());
    }

    @Override
    public Long getNullValue() {
        return 0L;
    }

    private static long getTimeByServerString(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        Date timestamp;
        // Unlike the serializer, this formatter uses the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());

        try {
            timestamp = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return timestamp.getTime();
    }



}
