/*
 * Holds the link between a business course and an exam, together with the progress percentage that
 * course requires for the exam. Jackson fills the three annotated fields from snake_case JSON
 * keys. Because it extends DBFlow's BaseModel, it can be used as a DBFlow model.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class BusinessCourseExamVo extends BaseModel {

    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("progress_percent_condition")
    private int progressPercentCondition;

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public int getProgressPercentCondition() {
        return progressPercentCondition;
    }

    public void setProgressPercentCondition(int progressPercentCondition) {
        this.progressPercentCondition = progressPercentCondition;
    }
}
