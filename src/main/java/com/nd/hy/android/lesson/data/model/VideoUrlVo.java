package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 视频地址: one quality's urls (plain or encrypted) of a video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoUrlVo implements Serializable {

    @JsonProperty("type")
    private int type;
    @JsonProperty("quality")
    private int quality;
    @JsonProperty("size")
    private long size;
    @JsonProperty("encrypt")
    private boolean encrypt;
    @JsonProperty("urls")
    private List<String> urls;
    @JsonProperty("encrypt_urls")
    private List<String> encryptUrls;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getEncryptUrls() {
        return encryptUrls;
    }

    public void setEncryptUrls(List<String> encryptUrls) {
        this.encryptUrls = encryptUrls;
    }

    public static class VideoUrlVoListConverter extends TypeConverter<String, List<VideoUrlVo>> {

        @Override
        public String getDBValue(List<VideoUrlVo> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<VideoUrlVo> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, VideoUrlVo.class);
        }
    }
}
