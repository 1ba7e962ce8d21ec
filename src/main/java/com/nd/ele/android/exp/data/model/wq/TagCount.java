package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 用户标签（错因等）的错题数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagCount implements Serializable {

    @JsonProperty("tag_value")
    private String tagValue;

    @JsonProperty("number")
    private String number;

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
