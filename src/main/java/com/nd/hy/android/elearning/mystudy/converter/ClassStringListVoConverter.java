/*
 * DBFlow type converter that keeps a list of strings in one text column. ConvertUtils does the
 * work in both directions.
 */
package com.nd.hy.android.elearning.mystudy.converter;

import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class ClassStringListVoConverter extends TypeConverter<String, List<String>> {
    @Override
    public String getDBValue(List<String> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<String> getModelValue(String data) {
        // String is passed as the element class, so items come back as strings.
        return ConvertUtils.getModelListValue(data, String.class);
    }
}
