/*
 * Holds one wrong-answer record as read from or written to JSON by Jackson, with each private
 * field tied to a snake_case key through its @JsonProperty annotation, so renaming a Java field
 * leaves the wire format alone while editing an annotation value changes it. The getter and setter
 * pairs only read and write those fields, with no checks or conversion.
 */
package com.nd.ele.android.exp.data.model.exercise;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 错题
 */
public class WrongQuestion implements Serializable {

    /**
     * 错题id
     */
    @JsonProperty("wrong_question_id")
    private String wrongQuestionId;

    /**
     * 题目id
     */
    @JsonProperty("question_id")
    private String questionId;

    /**
     * 题目类型
     */
    @JsonProperty("question_type")
    private int questionType;

    /**
     * 用户id
     */
    @JsonProperty("user_id")
    private long userId;

    /**
     * 答错次数
     */
    @JsonProperty("wrong_times")
    private int wrongTimes;

    /**
     * 创建时间
     */
    @JsonProperty("create_time")
    private String createTime;

    /**
     * 更新时间
     */
    @JsonProperty("update_time")
    private String updateTime;

    /**
     * 是否已掌握 true:已掌握 false:未掌握
     */
    @JsonProperty("mastered")
    private boolean mastered;

    /**
     * 是否设为重点
     */
    @JsonProperty("mark_key")
    private boolean markKey;

    /**
     * 提交会话id
     */
    @JsonProperty("session_id")
    private String sessionId;


    public String getWrongQuestionId() {
        return wrongQuestionId;
    }

    public void setWrongQuestionId(String wrongQuestionId) {
        this.wrongQuestionId = wrongQuestionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * userId is a long, so ids beyond the int range still fit, and a missing user_id key leaves it
     * 0.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Held as a primitive int, so an absent wrong_times key reads as 0 and cannot be told apart
     * from a real count of zero.
     */
    public int getWrongTimes() {
        return wrongTimes;
    }

    public void setWrongTimes(int wrongTimes) {
        this.wrongTimes = wrongTimes;
    }

    /**
     * Times stay as the unparsed JSON strings; any date parsing or formatting is up to the caller.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Jackson reads this from the mastered key named on the field, and a missing key leaves it
     * false, which reads the same as not mastered.
     */
    public boolean isMastered() {
        return mastered;
    }

    public void setMastered(boolean mastered) {
        this.mastered = mastered;
    }

    public boolean isMarkKey() {
        return markKey;
    }

    public void setMarkKey(boolean markKey) {
        this.markKey = markKey;
    }

    /**
     * Stays null when the JSON carries no session_id.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
