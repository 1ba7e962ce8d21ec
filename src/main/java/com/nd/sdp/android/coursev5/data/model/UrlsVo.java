/*
 * Three related URLs kept in private fields, each bound to a snake_case JSON key by @JsonProperty
 * and reached through plain getters and setters. The nested converter lets DBFlow keep a whole
 * UrlsVo in one string column, delegating both directions to ConvertUtils.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

public class UrlsVo implements Serializable {

    @JsonProperty("h5_url")
    private String h5Url;
    @JsonProperty("web_url")
    private String webUrl;
    @JsonProperty("preview_url")
    private String previewUrl;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public static class UrlsVoConverter extends TypeConverter<String, UrlsVo> {

        @Override
        public String getDBValue(UrlsVo model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public UrlsVo getModelValue(String data) {
            return ConvertUtils.getModelValue(data, UrlsVo.class);
        }
    }
}
