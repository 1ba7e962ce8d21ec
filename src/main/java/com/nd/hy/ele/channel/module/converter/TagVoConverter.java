/*
 * Converts a single TagVo, not a list, to a string and back through ConvertUtils; TagDbVo_Adapter
 * uses it for the mTagVo column.
 */
package com.nd.hy.ele.channel.module.converter;

import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.util.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TagVoConverter extends TypeConverter<String, TagVo> {
    @Override
    public String getDBValue(TagVo model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public TagVo getModelValue(String data) {
        return ConvertUtils.getModelValue(data,TagVo.class);
    }
}
