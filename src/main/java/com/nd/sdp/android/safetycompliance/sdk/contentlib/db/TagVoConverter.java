/*
 * DBFlow converter that stores a TagVo as a JSON string column and reads it back through
 * ConvertUtils; null, empty or unparseable text becomes a null TagVo.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.db;

import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.TagVo;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TagVoConverter extends TypeConverter<String,TagVo> {

    @Override
    public String getDBValue(TagVo model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public TagVo getModelValue(String data) {
        return ConvertUtils.getModelValue(data, TagVo.class);
    }


}
