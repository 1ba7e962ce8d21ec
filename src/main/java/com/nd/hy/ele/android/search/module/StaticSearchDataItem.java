/*
 * Serializable search result item filled from JSON, where Jackson maps snake_case keys such as
 * cover_url, user_count, resource_type and unit_id onto the fields. Most getters return the stored
 * value as is, including null; getMobile_url and getDescription turn null into an empty string.
 * The nested extra object carries period and remark text.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class StaticSearchDataItem implements Serializable {
    @JsonProperty("cover_url")
    private String cover_url;
    /**
     * An absent user_count leaves the int at 0, so 0 does not tell a missing value from a real
     * zero.
     */
    @JsonProperty("user_count")
    private int user_count;
    @JsonProperty("web_url")
    private String web_url;
    /**
     * Stays null when the JSON has no extra object, so callers must check it before using its
     * null-safe getters.
     */
    @JsonProperty("extra")
    private StaticSearchDataItemExtra extra;

    @JsonProperty("resource_type")
    private String resource_type;
    @JsonProperty("mobile_url")
    private String mobile_url;
    @JsonProperty("description")
    private String description;

    @JsonProperty("title")
    private String title;
    @JsonProperty("unit_id")
    private String unit_id;
    private String originDesc;
    private String fts_content;

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public StaticSearchDataItemExtra getExtra() {
        return extra;
    }

    public void setExtra(StaticSearchDataItemExtra extra) {
        this.extra = extra;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }


    /**
     * Null becomes "" so callers can call string methods on the result; an empty string stored is
     * returned as is.
     */
    public String getMobile_url() {
        return mobile_url == null ? "" : mobile_url ;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    /**
     * Same null-to-empty rule as getMobile_url; title, by contrast, may come back null.
     */
    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getFts_content() {
        return fts_content;
    }

    public void setFts_content(String fts_content) {
        this.fts_content = fts_content;
    }

    public String getOriginDesc() {
        return originDesc;
    }

    public void setOriginDesc(String originDesc) {
        this.originDesc = originDesc;
    }
}
