/*
 * Stores a List<ChannelSectionVo> column as one string through ConvertUtils and rebuilds it by
 * passing ChannelSectionVo.class as the element type for each stored entry.
 */
package com.nd.hy.ele.channel.module.converter;

import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.util.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class ChannelSectionsVoConverter extends TypeConverter<String, List<ChannelSectionVo>> {
    @Override
    public String getDBValue(List<ChannelSectionVo> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<ChannelSectionVo> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data,ChannelSectionVo.class);
    }
}
