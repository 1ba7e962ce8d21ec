package com.nd.hy.android.frame.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One ranking entry inside RankConfigs.items (frame package's model).
 */
public class RankConfigItem implements Serializable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("rank_url")
    private String rankUrl;

    @JsonProperty("url_type")
    private int urlType;

    @JsonProperty("status")
    private int status;

    public RankConfigItem() {
    }

    public RankConfigItem(String type, String rankUrl, int urlType, int status) {
        this.type = type;
        this.rankUrl = rankUrl;
        this.urlType = urlType;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
