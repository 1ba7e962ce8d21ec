/*
 * Turns a JSON string in year-month-day form into a Date at midnight in the device's default time
 * zone, using a new SimpleDateFormat with the root locale on each call. Empty text, JSON null and
 * text that does not parse all yield null, so a bad birth date never fails the surrounding object.
 */
package com.nd.uc.account.internal.bean.serialize;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BirthTimeDeserialize extends JsonDeserializer<Date> {
    static final String TIME_FORMAT = "yyyy-MM-dd";

    @Override
    public Date deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        if(jsonParser == null) return null;

        return getTimeByServerString(jsonParser.getText());
    }

    @Override
    public Date getNullValue() {
        return null;
    }

    private static Date getTimeByServerString(String timeString) {
        if(TextUtils.isEmpty(timeString)) {
            return null;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.ROOT);

        try {
            // parse(String) reads from the start and ignores trailing text, so "2001-02-03T10:00"
            // still yields 2001-02-03.
            return simpleDateFormat.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }
}
