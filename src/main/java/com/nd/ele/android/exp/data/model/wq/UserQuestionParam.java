/*
 * Mutable parameter object written as JSON under its JsonProperty keys, holding a question set
 * type, user and question ids, container and session ids, a Source, and nested answer and mark
 * objects. It has only the implicit no-arg constructor, so callers build it with setters, and no
 * setter checks its value.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserQuestionParam {
    /**
     * The two question set type strings defined here; setQuestionSetType accepts any string, so a
     * misspelled value is kept as given.
     */
    public static final String QUESTION_SET_TYPE_WRONG_QUESTIONS = "wrong_questions";
    public static final String QUESTION_SET_TYPE_COLLECT_QUESTIONS = "collect_questions";
    @JsonProperty("question_set_type")
    private String questionSetType;
    /**
     * A long that stays 0 unless setUserId is called.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("container_id")
    private String containerId;
    @JsonProperty("source")
    private Source source;
    @JsonProperty("session_id")
    private String sessionId;
    /**
     * Uses the same UserQuestionAnswer and UserQuestionMark types that UserQuestion exposes, so
     * objects read from a UserQuestion can be set here directly.
     */
    @JsonProperty("user_question_answer")
    private UserQuestionAnswer userQuestionAnswer;
    @JsonProperty("user_question_mark")
    private UserQuestionMark userQuestionMark;

    public String getQuestionSetType() {
        return questionSetType;
    }

    public void setQuestionSetType(String questionSetType) {
        this.questionSetType = questionSetType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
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
}
