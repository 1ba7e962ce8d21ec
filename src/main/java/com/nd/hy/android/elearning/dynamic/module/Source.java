package com.nd.hy.android.elearning.dynamic.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 动态来源: the content fields, read by key for each category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Source implements Serializable {

    @JsonProperty("content")
    private HashMap<String, Object> content;

    public HashMap<String, Object> getContent() {
        return content;
    }

    public void setContent(HashMap<String, Object> content) {
        this.content = content;
    }
}
