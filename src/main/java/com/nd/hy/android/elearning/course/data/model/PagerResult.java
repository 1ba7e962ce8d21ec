package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 笔记分页结果: a page of notes and their total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResult implements Serializable {

    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<CourseNote> items = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CourseNote> getItems() {
        return items;
    }

    public void setItems(List<CourseNote> items) {
        this.items = items;
    }
}
