package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 培训考试分页: the page's exams and the total count of the train's exams
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainIntroExamList implements Serializable {

    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<TrainIntroExam> exams;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TrainIntroExam> getExams() {
        return exams;
    }

    public void setExams(List<TrainIntroExam> exams) {
        this.exams = exams;
    }
}
