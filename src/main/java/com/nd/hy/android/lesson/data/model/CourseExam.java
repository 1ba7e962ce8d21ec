package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 课程考试分页 (course id based API): the course's exams of one page and their total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseExam implements Serializable {

    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<ExamVo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ExamVo> getItems() {
        return items;
    }

    public void setItems(List<ExamVo> items) {
        this.items = items;
    }
}
