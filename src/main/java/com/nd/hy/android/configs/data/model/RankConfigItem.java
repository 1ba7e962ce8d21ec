/*
 * Describes one ranking entry read from JSON, with a type, a ranking URL, a URL type and a status.
 * It is exposed through getters and setters and can be Java-serialized along with its RankConfigs
 * list.
 */
package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class RankConfigItem implements Serializable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("rank_url")
    private String rankUrl;

    /**
     * Both ints are primitives, so a missing "url_type" or "status" key reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    @JsonProperty("url_type")
    private int urlType;

    @JsonProperty("status")
    private int status;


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
