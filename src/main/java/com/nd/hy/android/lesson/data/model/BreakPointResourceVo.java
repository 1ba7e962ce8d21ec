package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 跳题题目: one question resource of a video break point (its id and resource type), as the break point's items list it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakPointResourceVo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
