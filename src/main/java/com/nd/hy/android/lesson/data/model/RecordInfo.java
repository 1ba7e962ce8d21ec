package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

/**
 * 直播回放信息: where a live lesson's recording is and how to enter it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordInfo implements Serializable {

    @JsonProperty("url")
    private String url;
    @JsonProperty("number")
    private String number;
    @JsonProperty("token")
    private String token;
    @JsonProperty("duration")
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public static class RecordInfoConverter extends TypeConverter<String, RecordInfo> {

        @Override
        public String getDBValue(RecordInfo model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public RecordInfo getModelValue(String data) {
            return ConvertUtils.getModelValue(data, RecordInfo.class);
        }
    }
}
