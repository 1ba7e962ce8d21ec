/*
 * DBFlow type converter that keeps a list of arbitrary objects in one column, with ConvertUtils
 * doing both directions.
 */
package com.nd.hy.android.elearning.mystudy.converter;

import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class ObjectListConverter extends TypeConverter<String, List<Object>> {
    @Override
    public String getDBValue(List<Object> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<Object> getModelValue(String data) {
        // Object is the only element class given, so items come back without a more specific type.
        return ConvertUtils.getModelListValue(data, Object.class);
    }
}
