/*
 * Stores a List<Object> column as one string through ConvertUtils; because Object.class is the
 * element type, entries come back with whatever type ConvertUtils gives plain objects.
 */
package com.nd.hy.ele.channel.module.converter;

import com.nd.hy.ele.channel.util.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class ObjectItemVoConverter extends TypeConverter<String, List<Object>> {
    @Override
    public String getDBValue(List<Object> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<Object> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data,Object.class);
    }
}
