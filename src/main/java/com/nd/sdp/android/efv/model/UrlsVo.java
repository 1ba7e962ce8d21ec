/*
 * Holds the course's H5, web and preview URLs, read from h5_url, web_url and preview_url. The
 * annotations sit on private fields, so Jackson fills the fields directly, while other code uses
 * the getters and setters.
 */
package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 课程的URL地址封装类
 */

public class UrlsVo implements Serializable{
    /** h5地址*/
    @JsonProperty("h5_url")
    private String h5Url;
    /** web地址*/
    @JsonProperty("web_url")
    private String webUrl;
    /** 预览地址*/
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
}
