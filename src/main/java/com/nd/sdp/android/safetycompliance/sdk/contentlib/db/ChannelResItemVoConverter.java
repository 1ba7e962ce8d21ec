/*
 * DBFlow type converter that stores a list of ChannelResItem as one JSON text column and parses it
 * back, delegating both directions to ConvertUtils; null or empty values map to null.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.db;

import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItem;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class ChannelResItemVoConverter extends TypeConverter<String,List<ChannelResItem>> {

    @Override
    public String getDBValue(List<ChannelResItem> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<ChannelResItem> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data,ChannelResItem.class);
    }

}
