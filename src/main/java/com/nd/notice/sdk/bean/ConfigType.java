package com.nd.notice.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One item of the notice config list, e.g. type "GROUP_ENTRANCE_CONFIG" with value "1".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigType {
    @JsonProperty("type")
    private String mType;

    @JsonProperty("value")
    private String mValue;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}
