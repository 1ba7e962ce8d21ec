/*
 * Writes an epoch-millisecond Long as a string in the pattern ServiceTimeDeserialize reads. It
 * formats in the device's default time zone with a fixed US locale. Zero is not special: it
 * formats as the epoch, for example "1970-01-01T08:00:00.000+0800" in a UTC+8 zone.
 */
package com.nd.uc.account.internal.bean.serialize;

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

    /**
     * 负数时间表示永不过期，返回最大截止时间
     */
    private static String getServerTimeString(long localTime) {
        if (localTime <= -1) {
            return ServiceTimeDeserialize.MAX_DEAD_TIME;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ServiceTimeDeserialize.TIME_FORMAT, Locale.US);

        return simpleDateFormat.format(new Date(localTime));
    }
}
