package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 修改用户标签
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTagForUpdate implements Serializable {

    @JsonProperty("tag_value")
    private String tagValue;

    public UserTagForUpdate() {
    }

    public UserTagForUpdate(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
