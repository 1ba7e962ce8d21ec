package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 我的问答的课程列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleMyQaCourseInfo implements Serializable {

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private List<Object> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }
}
