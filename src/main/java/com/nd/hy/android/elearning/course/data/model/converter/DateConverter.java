/*
 * Stores Date fields in the DBFlow database as text and reads them back, using the default
 * locale's date-time format both ways. A null Date becomes a null column. Empty or unparseable
 * text becomes a null Date, and parse errors are logged.
 */
package com.nd.hy.android.elearning.course.data.model.converter;

import android.text.TextUtils;

import com.nd.hy.android.elearning.course.data.log.Logger;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换器
 */
public class DateConverter extends TypeConverter<String, Date> {

    @Override
    public String getDBValue(Date value) {
        return value == null ? null : SimpleDateFormat.getDateTimeInstance().format(value);
    }

    @Override
    public Date getModelValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            try {
                return SimpleDateFormat.getDateTimeInstance().parse(value);
            } catch (ParseException e) {
                Logger.e(e);
            }
            return null;
        }
    }

}
