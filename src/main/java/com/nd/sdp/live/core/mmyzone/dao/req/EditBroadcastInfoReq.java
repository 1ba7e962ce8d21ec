/*
 * Carries the fields of a broadcast edit as a serializable bean bound to snake_case JSON keys,
 * with every field but the local banner path mapped by Jackson and unknown incoming keys skipped
 * instead of failing the parse.
 */
package com.nd.sdp.live.core.mmyzone.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EditBroadcastInfoReq implements Serializable {
    @JsonProperty("name")
    private String name;
    /**
     * Primitive long, so a JSON body without catalog_id leaves it at 0 rather than null.
     */
    @JsonProperty("catalog_id")
    private long catalog_id;
    @JsonProperty("presenter")
    private String presenter;
    @JsonProperty("summary")
    private String summary;
    @JsonProperty("banner_id")
    private String banner_id;
    /**
     * The guest and video flags are longs, not booleans; when their keys are absent they stay 0.
     */
    @JsonProperty("if_guest")
    private long if_guest;
    @JsonProperty("if_video")
    private long if_video;
    @JsonIgnore
    private String banner_local_path;

    public String getName() {
        return name;
    }

    public long getCatalog_id() {
        return catalog_id;
    }

    public String getPresenter() {
        return presenter;
    }

    public String getSummary() {
        return summary;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public long getIf_guest() {
        return if_guest;
    }

    public long getIf_video() {
        return if_video;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCatalog_id(long catalog_id) {
        this.catalog_id = catalog_id;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setIf_guest(long if_guest) {
        this.if_guest = if_guest;
    }

    public void setIf_video(long if_video) {
        this.if_video = if_video;
    }

    public void setBanner_local_path(String banner_local_path) {
        this.banner_local_path = banner_local_path;
    }

    public String getBanner_local_path() {
        return banner_local_path;
    }
}
