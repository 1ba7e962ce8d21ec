/*
 * DBFlow type converter that stores a List of Integer as a JSON array in a text column, using
 * ConvertUtils.
 */
package com.nd.hy.android.lesson.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class IntegerListConverter extends TypeConverter<String, List<Integer>> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDBValue(List<Integer> model) {
        return ConvertUtils.getDBValue(model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Integer> getModelValue(String data) {
        // "[]" reads back as an empty list, while null or empty text reads back as null.
        return ConvertUtils.getModelListValue(data, Integer.class);
    }
}
