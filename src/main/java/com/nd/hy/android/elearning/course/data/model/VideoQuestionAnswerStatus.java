package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 视频题作答上报结果: whether the answer to a question (by id) was taken.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoQuestionAnswerStatus implements Serializable {

    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("success")
    private boolean success;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
