/*
 * Holds one answer to a question as a Jackson bean. The question id, question version, cost
 * seconds, sub answers and answer are read and written under the short keys id, qv, cs, ss and
 * answer. The exam, session, user, primary id, attachment list and submitted flag are marked
 * @JsonIgnore, so they pass only through the setters and getters. Sub answers can be set as a
 * whole list or added one at a time, and the count treats a missing list as empty.
 */
package com.nd.hy.android.lesson.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 答题
 * </>
 */
public class CourseAnswerInfo {

    @JsonProperty("id")
    private String questionId;
    @JsonProperty("qv")
    private int questionVersion;
    @JsonProperty("cs")
    private int costSecond;
    /**
     * Stays null until setSubAnswers or addSubAnswerInfo gives it a list.
     */
    @JsonProperty("ss")
    private List<String> subAnswers;

    @JsonProperty("answer")
    private String answer;

    @JsonIgnore
    private long primaryId;
    @JsonIgnore
    private String examId;
    @JsonIgnore
    private String sessionId;
    @JsonIgnore
    private String userId;

    @JsonIgnore
    private List<CourseUserAnswerAttachment> attachmentList;

    @JsonIgnore
    private boolean submitted;

    @JsonIgnore
    public void addSubAnswerInfo(String value) {
        if (subAnswers == null) {
            subAnswers = new ArrayList<>();
        }

        subAnswers.add(value);
    }

    @JsonIgnore
    public int getSubAnswerInfoCount() {
        // A null list counts as 0; after two addSubAnswerInfo calls on a new object this returns
        // 2. @JsonIgnore stops Jackson from writing the count as a property of its own.
        return subAnswers == null ? 0 : subAnswers.size();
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

    /**
     * Returns the held list itself, so changes made through it also change this object.
     */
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
        // Prints under the name AnswerInfo and includes the Jackson-ignored fields as well.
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
