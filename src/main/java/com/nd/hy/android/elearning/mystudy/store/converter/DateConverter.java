/*
 * Stores Date fields as text in the default date-time format for DBFlow and parses that text back,
 * giving null for null, empty or unparseable values.
 */
package com.nd.hy.android.elearning.mystudy.store.converter;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转化格式
 */
public class DateConverter extends TypeConverter<String, Date> {
    @Override
    public String getDBValue(Date o) {
        if (o == null) {
            return null;
        }
        // Formatting and parsing both use the default date-time instance for the current locale,
        // so the two directions use the same pattern.
        return SimpleDateFormat.getDateTimeInstance().format(o);
    }

    @Override
    public Date getModelValue(String o) {
        if (TextUtils.isEmpty(o)) {
            return null;
        }
        try {
            return SimpleDateFormat.getDateTimeInstance().parse(o);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
