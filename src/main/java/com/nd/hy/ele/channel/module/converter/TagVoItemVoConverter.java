/*
 * Stores a List<TagVo> column as one string through ConvertUtils and rebuilds it with TagVo.class
 * as the element type, unlike TagVoConverter, which handles only one TagVo.
 */
package com.nd.hy.ele.channel.module.converter;

import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.util.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class TagVoItemVoConverter extends TypeConverter<String, List<TagVo>> {
    @Override
    public String getDBValue(List<TagVo> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<TagVo> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data,TagVo.class);
    }
}
