package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 课程考试列表: a page of a course's exams and their total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseExam implements Serializable {

    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<CourseExamItem> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CourseExamItem> getItems() {
        return items;
    }

    public void setItems(List<CourseExamItem> items) {
        this.items = items;
    }
}
