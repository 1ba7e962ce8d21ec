/*
 * DBFlow type converter that stores a CsUploadParam as JSON text through ConvertUtils; null, empty
 * or unparseable text reads back as null.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.raizlabs.android.dbflow.converter.TypeConverter;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class CsUploadParamConverter extends TypeConverter<String, CsUploadParam> {

    @Override
    public String getDBValue(CsUploadParam model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public CsUploadParam getModelValue(String data) {
        return ConvertUtils.getModelValue(data, CsUploadParam.class);
    }
}
