package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

/**
 * 学习进度上报体: the encoded progress records of one resource, kept in one column until uploaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgressData implements Serializable {

    @JsonProperty("encode")
    private String encode;

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public static class ListConverter extends TypeConverter<String, ProgressData> {

        @Override
        public String getDBValue(ProgressData model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public ProgressData getModelValue(String data) {
            return ConvertUtils.getModelValue(data, ProgressData.class);
        }
    }
}
