/*
 * Lets DBFlow store a List of TempData in one String column: getDBValue serializes through
 * ConvertUtils, and getModelValue parses the text back into TempData elements.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import com.nd.hy.android.refactor.elearning.carlibrary.util.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class TempDataListConverter extends TypeConverter<String, List<TempData>> {

    @Override
    public String getDBValue(List<TempData> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<TempData> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data, TempData.class);
    }
}
