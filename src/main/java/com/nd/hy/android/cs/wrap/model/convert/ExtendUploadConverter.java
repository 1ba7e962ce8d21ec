package com.nd.hy.android.cs.wrap.model.convert;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;

/**
 * Stores an upload task's ExtendUploadData as its JSON text; text that does not read back gives null.
 */
public class ExtendUploadConverter extends TypeConverter<String, ExtendUploadData> {

    @Override
    public String getDBValue(ExtendUploadData model) {
        if (model == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(model);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ExtendUploadData getModelValue(String data) {
        if (data == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(data, ExtendUploadData.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
