package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 课程考试分页: the course's exams of one page and their total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessCourseExam implements Serializable {

    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<BusinessCourseExamItem> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BusinessCourseExamItem> getItems() {
        return items;
    }

    public void setItems(List<BusinessCourseExamItem> items) {
        this.items = items;
    }
}
