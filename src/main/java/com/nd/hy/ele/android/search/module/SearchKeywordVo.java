/*
 * Serializable keyword suggestion read from JSON, where Jackson maps the snake_case keys app_url,
 * is_key, web_url and value onto fields that the getters and setters return and store unchanged.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SearchKeywordVo implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable after class changes that leave it the
     * same.
     */
    private static final long serialVersionUID = 6901546447517692620L;

    @JsonProperty("app_url")
    private String appUrl;
    /**
     * When is_key is absent from the JSON the field keeps the default false.
     */
    @JsonProperty("is_key")
    private boolean isKey;
    @JsonProperty("web_url")
    private String webUrl;
    @JsonProperty("value")
    private String value;

    public SearchKeywordVo() {
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public boolean isKey() {
        return isKey;
    }

    public void setKey(boolean key) {
        isKey = key;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }



}
