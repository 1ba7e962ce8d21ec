/*
 * DBFlow type converter that stores a raw HashMap as JSON text through ConvertUtils.
 */
package com.nd.hy.android.lesson.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;

public class HashMapConverter extends TypeConverter<String, HashMap> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDBValue(HashMap model) {
        return ConvertUtils.getDBValue(model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HashMap getModelValue(String data) {
        // With no type parameters, Jackson fills the map with its default value types. For
        // example, {"a":1} gives key "a" mapped to the Integer 1.
        return ConvertUtils.getModelValue(data, HashMap.class);
    }
}
