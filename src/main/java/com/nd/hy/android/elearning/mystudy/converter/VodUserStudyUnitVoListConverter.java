/*
 * DBFlow type converter that stores a list of VodUserStudyUnitVo in a single string column.
 * ConvertUtils writes the list out and reads it back.
 */
package com.nd.hy.android.elearning.mystudy.converter;

import com.nd.hy.android.elearning.mystudy.module.VodUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class VodUserStudyUnitVoListConverter extends TypeConverter<String, List<VodUserStudyUnitVo>> {
    @Override
    public String getDBValue(List<VodUserStudyUnitVo> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<VodUserStudyUnitVo> getModelValue(String data) {
        // VodUserStudyUnitVo is the element class, so each stored item is rebuilt as that type.
        return ConvertUtils.getModelListValue(data, VodUserStudyUnitVo.class);
    }
}
