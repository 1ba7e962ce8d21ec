/*
 * One question entry tied to a user, read from JSON through JsonProperty keys and exposed by
 * getters only. Besides ids and times it nests the user's answer as UserQuestionAnswer and its
 * marking as UserQuestionMark, plus the flags mastered and mark_key. Absent keys leave Java
 * defaults: null for strings and nested objects, 0 for numbers, false for flags.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserQuestion {
    @JsonProperty("id")
    private String id;
    @JsonProperty("question_set_id")
    private String questionSetId;
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("container_id")
    private String containerId;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_time")
    private String updateTime;
    /**
     * A raw int code; nothing in this class maps it to a name.
     */
    @JsonProperty("question_type")
    private int questionType;
    @JsonProperty("times")
    private int times;
    /**
     * Stays null when the entry carries no session_id key.
     */
    @JsonProperty("session_id")
    private String sessionId;
    /**
     * The nested answer and mark types are Serializable, unlike this class itself.
     */
    @JsonProperty("user_question_answer")
    private UserQuestionAnswer userQuestionAnswer;
    @JsonProperty("user_question_mark")
    private UserQuestionMark userQuestionMark;
    @JsonProperty("mastered")
    private boolean mastered;
    @JsonProperty("mark_key")
    private boolean markKey;

    public String getId() {
        return id;
    }

    public String getQuestionSetId() {
        return questionSetId;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getUserId() {
        return userId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getTimes() {
        return times;
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserQuestionAnswer getUserQuestionAnswer() {
        return userQuestionAnswer;
    }

    public UserQuestionMark getUserQuestionMark() {
        return userQuestionMark;
    }

    public boolean isMastered() {
        return mastered;
    }

    public boolean isMarkKey() {
        return markKey;
    }
}
