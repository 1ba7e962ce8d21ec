/*
 * Stores a List<ChannelResItem> column as one string through ConvertUtils and rebuilds it by
 * passing ChannelResItem.class as the element type for each stored entry.
 */
package com.nd.hy.ele.channel.module.converter;

import com.nd.hy.ele.channel.module.ChannelResItem;
import com.nd.hy.ele.channel.util.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class ChannelResItemVoConverter extends TypeConverter<String, List<ChannelResItem>> {
    @Override
    public String getDBValue(List<ChannelResItem> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<ChannelResItem> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data,ChannelResItem.class);
    }
}
