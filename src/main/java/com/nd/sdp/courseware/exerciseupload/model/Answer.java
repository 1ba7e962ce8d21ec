package com.nd.sdp.courseware.exerciseupload.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 一道题的作答：题目 id 和作答内容（作答中的附件上传后会换成服务端地址）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Answer {
    @JsonProperty("questionId")
    private String questionId;
    @JsonProperty("userAnswer")
    private Object userAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public Object getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(Object userAnswer) {
        this.userAnswer = userAnswer;
    }
}
