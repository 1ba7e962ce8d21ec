/*
 * Models one wrong-question record as Jackson reads it from JSON: identifiers, counts of wrong and
 * total answers, timestamps kept as strings, mastered and key flags, the user's answer and mark,
 * and the question's content and type info. Every field has a plain getter and setter, and no
 * method derives or checks anything, so values stay as the JSON gave them. Fields absent from the
 * JSON keep Java defaults: null for objects and strings, 0 for the counters and userId, and false
 * for the flags.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;

import java.io.Serializable;

public class WrongQuestion implements Serializable {

    // id
    @JsonProperty("wrong_question_id")
    private String wrongQuestionId;
    @JsonProperty("question_id")
    private String questionId;
    /**
     * Kept as a raw int; nothing here maps or checks it.
     */
    @JsonProperty("question_type")
    private int questionType;
    @JsonProperty("user_id")
    private long userId;
    /**
     * wrongTimes and answerTimes are independent counters; nothing here keeps wrongTimes at or
     * below answerTimes.
     */
    @JsonProperty("wrong_times")
    private int wrongTimes;
    @JsonProperty("answer_times")
    private int answerTimes;
    /**
     * Times are kept as raw strings, with no parsing or format check.
     */
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_time")
    private String updateTime;
    // 是否重点
    @JsonProperty("mark_key")
    private boolean markKey;
    // 是否掌握
    @JsonProperty("mastered")
    private boolean mastered;
    /**
     * Serialized as question_preview_url even though the field is named previewUrl.
     */
    @JsonProperty("question_preview_url")
    private String previewUrl;
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("container_id")
    private String containerId;
    /**
     * The unqualified UserQuestionAnswer and UserQuestionMark resolve to the classes in this wq
     * package, not to same-named types elsewhere.
     */
    @JsonProperty("user_question_answer")
    private UserQuestionAnswer userQuestionAnswer;
    @JsonProperty("user_question_mark")
    private UserQuestionMark userQuestionMark;
    /**
     * Typed as Object, so Jackson fills it with generic maps, lists or scalar values rather than a
     * question model; callers must cast or convert it.
     */
    @JsonProperty("question_content")
    private Object questionContent;

    /**
     * The only field type here imported from the data.model package rather than taken from wq.
     */
    @JsonProperty("qt_info")
    private QuestionTypeInfo qtInfo;

    public WrongQuestion() {
    }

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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getWrongTimes() {
        return wrongTimes;
    }

    public void setWrongTimes(int wrongTimes) {
        this.wrongTimes = wrongTimes;
    }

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

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getAnswerTimes() {
        return answerTimes;
    }

    public void setAnswerTimes(int answerTimes) {
        this.answerTimes = answerTimes;
    }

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

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserQuestionAnswer getUserQuestionAnswer() {
        return userQuestionAnswer;
    }

    public void setUserQuestionAnswer(UserQuestionAnswer userQuestionAnswer) {
        this.userQuestionAnswer = userQuestionAnswer;
    }

    public UserQuestionMark getUserQuestionMark() {
        return userQuestionMark;
    }

    public void setUserQuestionMark(UserQuestionMark userQuestionMark) {
        this.userQuestionMark = userQuestionMark;
    }

    public Object getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(Object questionContent) {
        this.questionContent = questionContent;
    }

    public QuestionTypeInfo getQtInfo() {
        return qtInfo;
    }

    public void setQtInfo(QuestionTypeInfo qtInfo) {
        this.qtInfo = qtInfo;
    }
}
