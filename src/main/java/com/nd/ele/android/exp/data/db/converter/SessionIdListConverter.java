/*
 * DBFlow type converter that stores a list of session ID strings as a JSON array such as
 * ["a","b"]; empty or unparseable text reads back as null.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class SessionIdListConverter extends TypeConverter<String, List<String>> {

    @Override
    public String getDBValue(List<String> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<String> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data, String.class);
    }
}
