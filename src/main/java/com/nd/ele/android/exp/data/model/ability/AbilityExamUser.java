/*
 * Records one user's relation to an ability exam, parsed from JSON into private fields that are
 * exposed only through getters. It links the exam id and the user id with the number of sessions,
 * plus the id and submit time of the latest session and creation and update metadata.
 */
package com.nd.ele.android.exp.data.model.ability;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户定岗定测关系实体
 */
public class AbilityExamUser {

    @JsonProperty("id")
    private String id;

    @JsonProperty("ability_exam_id")
    private String abilityExamId;

    @JsonProperty("user_id")
    private long userId;

    /**
     * 0 both when the user has no sessions and when the key is missing, so this class cannot tell
     * the two cases apart.
     */
    @JsonProperty("session_count")
    private int sessionCount;

    /**
     * Null when the JSON has no latest session id.
     */
    @JsonProperty("latest_session_id")
    private String latestSessionId;

    @JsonProperty("latest_submit_time")
    private String latestSubmitTime;

    @JsonProperty("create_user")
    private long createUser;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_user")
    private long updateUser;

    @JsonProperty("update_time")
    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public String getLatestSubmitTime() {
        return latestSubmitTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUserId() {
        return userId;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public String getId() {
        return id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getAbilityExamId() {
        return abilityExamId;
    }

    public String getLatestSessionId() {
        return latestSessionId;
    }
}
