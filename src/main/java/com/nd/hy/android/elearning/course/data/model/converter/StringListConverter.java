/*
 * Lets DBFlow store List<String> fields in a String column. Both directions go through
 * ConvertUtils, and String is passed as the element type when reading.
 */
package com.nd.hy.android.elearning.course.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * List<String> 转换器
 */
public class StringListConverter extends TypeConverter<String, List<String>> {

    @Override
    public String getDBValue(List<String> value) {
        return ConvertUtils.getDBValue(value);
    }

    @Override
    public List<String> getModelValue(String value) {
        return ConvertUtils.getModelListValue(value, String.class);
    }

}
