/*
 * Writes a Long of epoch milliseconds as a server timestamp string. It reuses the pattern and the
 * far-future sentinel from ServiceTimeDeserialize, so the output parses back through that class.
 */
package com.nd.social3.org.internal.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServiceTimeSerialize extends JsonSerializer<Long> {

    @Override
    public void serialize(Long aLong, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeString(getServerTimeString(aLong));
    }

    private static String getServerTimeString(long time) {
        // Any negative value, such as -1, is sent as MAX_DEAD_TIME. Zero still formats normally,
        // as the epoch in the default time zone.
        if (time <= -1) {
            return ServiceTimeDeserialize.MAX_DEAD_TIME;
        }
        SimpleDateFormat format = new SimpleDateFormat(ServiceTimeDeserialize.TIME_FORMAT, Locale.US);
        return format.format(new Date(time));
    }



}
