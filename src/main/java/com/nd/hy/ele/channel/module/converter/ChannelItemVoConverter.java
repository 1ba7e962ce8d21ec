/*
 * Lets DBFlow store a List<ChannelItemVo> column as one string: getDBValue passes the list to
 * ConvertUtils, and getModelValue rebuilds it with ChannelItemVo as the element type.
 */
package com.nd.hy.ele.channel.module.converter;

import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.util.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class ChannelItemVoConverter extends TypeConverter<String, List<ChannelItemVo>> {
    @Override
    public String getDBValue(List<ChannelItemVo> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<ChannelItemVo> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data,ChannelItemVo.class);
    }
}
