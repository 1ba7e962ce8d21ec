/*
 * Builds the body of a keyword report. getReportBody fills in fixed system and source values, caps
 * the keyword and returns this same instance.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KeyWordReportBody {
    @JsonProperty("business_type")
    private String businessType;

    @JsonProperty("system")
    private String system;

    @JsonProperty("source")
    private String source;

    @JsonProperty("device_id")
    private String deviceId;

    @JsonProperty("keyword")
    private String keyword;

    public KeyWordReportBody getReportBody(String keyword, String businessType) {
        system ="ANDROID";
        source = "MOBILE";
        // keyword must be non-null. A 25-char keyword keeps only its first 20 chars.
        this.keyword = keyword.length() > 20 ? (keyword.subSequence(0, 20)+"") : keyword;
        this.businessType = businessType;
        return this;
    }
}
