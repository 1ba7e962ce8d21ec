/*
 * DBFlow type converter that stores a List of String as a JSON array in a text column, using
 * ConvertUtils.
 */
package com.nd.hy.android.lesson.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class StringListConverter extends TypeConverter<String, List<String>> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDBValue(List<String> model) {
        return ConvertUtils.getDBValue(model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getModelValue(String data) {
        // ["a","b"] reads back as a list of two strings. Text that is not a JSON array gives null.
        return ConvertUtils.getModelListValue(data, String.class);
    }
}
