/*
 * Models one user answer to a question, using Jackson annotations to map the fields to short JSON
 * keys (id, qv, cs, ss, answer). The local-storage key, the exam/session/user context, the
 * attachments and the submitted flag are marked ignored, so they live only in memory or local
 * storage and never appear in the JSON. Sub-answers are built up one at a time through a lazily
 * created list.
 */
package com.nd.hy.android.course.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题信息
 */
public class CourseAnswerInfo {

    /**
     * 问题的 id 号
     */
    @JsonProperty("id")
    private String questionId;

    /**
     * question version
     */
    @JsonProperty("qv")
    private int questionVersion;

    /**
     * 消耗的时间(秒)
     */
    @JsonProperty("cs")
    private int costSecond;

    /**
     * 子问题回调信息
     */
    @JsonProperty("ss")
    private List<String> subAnswers;

    /**
     * 整体回答（有些复杂回答不便于用子问题来描述）
     */
    @JsonProperty("answer")
    private String answer;

    /**
     * 本地存储主键
     */
    @JsonIgnore
    private long primaryId;
    /**
     * The exam, session and user ids give the answer its local context; because they are ignored
     * by Jackson, they must be set by hand after deserializing.
     */
    @JsonIgnore
    private String examId;
    @JsonIgnore
    private String sessionId;
    @JsonIgnore
    private String userId;

    /**
     * Attachments are kept only locally and are left out of the JSON form.
     */
    @JsonIgnore
    private List<CourseUserAnswerAttachment> attachmentList;

    /**
     * Starts false, and nothing in this class sets it except the setter.
     */
    @JsonIgnore
    private boolean submitted;

    /**
     * Creates the list on the first call, so an answer that never receives a sub-answer keeps a
     * null list. A list passed to setSubAnswers is appended to as it is.
     */
    @JsonIgnore
    public void addSubAnswerInfo(String subAnswer) {
        if (null == subAnswers) {
            subAnswers = new ArrayList<>();
        }

        subAnswers.add(subAnswer);
    }

    /**
     * The "get" prefix would make Jackson emit a subAnswerInfoCount property; the ignore
     * annotation keeps it out of the JSON.
     */
    @JsonIgnore
    public int getSubAnswerInfoCount() {
        // Returns 0 when the list was never created, so callers need no null check.
        return null == subAnswers ? 0 : subAnswers.size();
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getQuestionVersion() {
        return questionVersion;
    }

    public void setQuestionVersion(int questionVersion) {
        this.questionVersion = questionVersion;
    }

    public int getCostSecond() {
        return costSecond;
    }

    public void setCostSecond(int costSecond) {
        this.costSecond = costSecond;
    }

    public List<String> getSubAnswers() {
        return subAnswers;
    }

    public void setSubAnswers(List<String> subAnswers) {
        this.subAnswers = subAnswers;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<CourseUserAnswerAttachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<CourseUserAnswerAttachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public boolean getSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    @Override
    public String toString() {
        // Includes the ignored local fields too, so the logged text shows more than the JSON form
        // does.
        return "AnswerInfo{" +
                "questionId='" + questionId + '\'' +
                ", questionVersion=" + questionVersion +
                ", costSecond=" + costSecond +
                ", subAnswers=" + subAnswers +
                ", answer='" + answer + '\'' +
                ", primaryId=" + primaryId +
                ", examId='" + examId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", userId='" + userId + '\'' +
                ", attachmentList=" + attachmentList +
                ", submitted=" + submitted +
                '}';
    }
}
