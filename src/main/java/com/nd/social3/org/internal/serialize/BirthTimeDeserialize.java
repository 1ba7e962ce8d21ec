/*
 * Parses a birthday field sent as JSON text in the yyyy-MM-dd form into a java.util.Date for
 * Jackson. A null parser, empty text or text that does not parse all give null instead of an
 * exception, so a bad birthday leaves the field unset.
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

/**
 * 生日专用反序列化方法
 */
public class BirthTimeDeserialize extends JsonDeserializer<Date> {

    final static String TIME_FORMAT = "yyyy-MM-dd";

    @Override
    public Date deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        if (jsonParser == null)
            return null;
        return getTimeByServerString(jsonParser.getText());
    }

    private static Date getTimeByServerString(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        Date timestamp;
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        // Parsing is lenient and stops after the date, so "1990-02-30" becomes March 2 and any
        // trailing time text is ignored.
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.ROOT);

        try {
            timestamp = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return timestamp;
    }

    @Override
    public Date getNullValue() {
        return null;
    }
}
