/*
 * Lets DBFlow store HashMap fields in a String column. Both directions are delegated to
 * ConvertUtils, with the raw HashMap class as the target type.
 */
package com.nd.hy.android.elearning.course.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;

/**
 * HashMapConverter
 */
public class HashMapConverter extends TypeConverter<String, HashMap> {

    @Override
    public String getDBValue(HashMap value) {
        return ConvertUtils.getDBValue(value);
    }

    @Override
    public HashMap getModelValue(String value) {
        return ConvertUtils.getModelValue(value, HashMap.class);
    }
}
