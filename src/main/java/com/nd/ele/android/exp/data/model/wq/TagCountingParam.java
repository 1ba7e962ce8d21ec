package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 统计错题数时的标签条件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagCountingParam implements Serializable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("value")
    private List<String> value;

    public TagCountingParam() {
    }

    public TagCountingParam(String type, List<String> value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
