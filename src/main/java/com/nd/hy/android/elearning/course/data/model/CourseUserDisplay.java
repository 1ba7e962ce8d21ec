package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程同学列表(v2): a page of a course's classmates and their total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserDisplay implements Serializable {

    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<CourseUserDisplayItem> items = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CourseUserDisplayItem> getItems() {
        return items;
    }

    public void setItems(List<CourseUserDisplayItem> items) {
        this.items = items;
    }
}
