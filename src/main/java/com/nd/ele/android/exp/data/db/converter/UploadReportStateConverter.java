/*
 * DBFlow type converter that writes an UploadReportState into one text column as JSON through
 * ConvertUtils and reads it back; null, empty or unparseable text becomes null.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.nd.ele.android.exp.data.model.UploadReportState;
import com.raizlabs.android.dbflow.converter.TypeConverter;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class UploadReportStateConverter extends TypeConverter<String, UploadReportState> {

    @Override
    public String getDBValue(UploadReportState model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public UploadReportState getModelValue(String data) {
        return ConvertUtils.getModelValue(data, UploadReportState.class);
    }
}
