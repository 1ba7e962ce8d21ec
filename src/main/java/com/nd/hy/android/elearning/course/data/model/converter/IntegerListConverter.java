/*
 * Lets DBFlow store List<Integer> fields in a String column. Both directions go through
 * ConvertUtils, and Integer is passed as the element type when reading.
 */
package com.nd.hy.android.elearning.course.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * List<Integer> 转换器
 */
public class IntegerListConverter extends TypeConverter<String, List<Integer>> {

    @Override
    public String getDBValue(List<Integer> value) {
        return ConvertUtils.getDBValue(value);
    }

    @Override
    public List<Integer> getModelValue(String value) {
        return ConvertUtils.getModelListValue(value, Integer.class);
    }

}
