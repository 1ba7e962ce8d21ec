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
    private String type;
    @JsonProperty("quality")
    private String quality;
    @JsonProperty("size")
    private long size;
    @JsonProperty("encrypt")
    private boolean encrypt;
    @JsonProperty("urls")
    private List<String> urls;
    @JsonProperty("encrypt_urls")
    private List<EncryptUrlsBean> encryptUrls;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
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

    public List<EncryptUrlsBean> getEncryptUrls() {
        return encryptUrls;
    }

    public void setEncryptUrls(List<EncryptUrlsBean> encryptUrls) {
        this.encryptUrls = encryptUrls;
    }

    /**
     * An encrypted url: its host and path, the encryption and key, and the video service to ask
     * for download hosts.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EncryptUrlsBean implements Serializable {
        @JsonProperty("name")
        private String name;
        @JsonProperty("host")
        private String host;
        @JsonProperty("url")
        private String url;
        @JsonProperty("encryption")
        private String encryption;
        @JsonProperty("secret_key")
        private String secretKey;
        @JsonProperty("service_name")
        private String serviceName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getEncryption() {
            return encryption;
        }

        public void setEncryption(String encryption) {
            this.encryption = encryption;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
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
