package com.nd.smartcan.versionhistory.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of the app's version history: version name, what changed, and when it was published
 * (milliseconds).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionBean {

    @JsonProperty("version_name")
    private String versionName;

    @JsonProperty("describe")
    private String describe;

    @JsonProperty("create_time")
    private long createTime;

    public String getVersionName() {
        return versionName;
    }

    public String getDescribe() {
        return describe;
    }

    public long getCreateTime() {
        return createTime;
    }
}
