/*
 * DBFlow type converter that stores a Date as text and reads it back. Both directions use the
 * default date-time format of the default locale.
 */
package com.nd.hy.android.lesson.data.model.converter;

import android.text.TextUtils;

import com.nd.hy.android.lesson.data.log.Logger;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter extends TypeConverter<String, Date>{

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDBValue(Date model) {
        // A null date is stored as null.
        if (model == null) {
            return null;
        }
        return SimpleDateFormat.getDateTimeInstance().format(model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Date getModelValue(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return SimpleDateFormat.getDateTimeInstance().parse(data);
        } catch (ParseException e) {
            Logger.e(e);
        }
        return null;
    }
}
