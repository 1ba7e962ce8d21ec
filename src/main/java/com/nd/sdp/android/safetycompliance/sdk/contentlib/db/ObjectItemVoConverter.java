/*
 * DBFlow converter between a JSON text column and a List<Object>; elements come back as whatever
 * Jackson produces for untyped JSON, such as maps, strings or numbers.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.db;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class ObjectItemVoConverter extends TypeConverter<String,List<Object>> {

    @Override
    public String getDBValue(List<Object> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<Object> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data, Object.class);
    }

}
