package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 培训总成绩: the user's overall mark over the train's exams (assessment 1: not assessed yet, 2: passed),
 * the full and passing scores and each exam's weight in the overall mark
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainUserScoreVo implements Serializable {

    @JsonProperty("assessment")
    private int assessment;

    @JsonProperty("total_mark")
    private float totalMark;

    @JsonProperty("total_score")
    private float totalScore;

    @JsonProperty("pass_grade")
    private float passGrade;

    @JsonProperty("exam")
    private List<ExamBean> exam;

    public int getAssessment() {
        return assessment;
    }

    public float getTotalMark() {
        return totalMark;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public float getPassGrade() {
        return passGrade;
    }

    public List<ExamBean> getExam() {
        return exam;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExamBean implements Serializable {

        @JsonProperty("exam_name")
        private String examName;

        @JsonProperty("percentage")
        private float percentage;

        public String getExamName() {
            return examName;
        }

        public float getPercentage() {
            return percentage;
        }
    }
}
