/*
 * Jackson-mapped ranking settings: display type, ranking URL, URL type and status, all kept as
 * strings.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class RankConfig implements Serializable {
    /**
     * The URL-type value is held as the string "1", so it can match urlType only by string
     * comparison, not as a number.
     */
    public static final String RANKING_URL_TYPE_RECT = "1";

    //展示类型
    @JsonProperty("type")
    private String type;

    //排行榜地址
    @JsonProperty("rank_url")
    private String rankUrl;

    //排行榜类型
    @JsonProperty("url_type")
    private String urlType;

    @JsonProperty("status")
    private String status;

    public String getRankUrl() {
        return rankUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUrlType() {
        return urlType;
    }
}
