package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 用户的课时资源学习记录 (table class_hour_resource_session, key: id, user id); read from the
 * resource sessions api, a push, or the local db.
 */
@JsonIgnoreProperties(value = {"modelAdapter"}, ignoreUnknown = true)
public class ClassHourResourceSession extends BaseModel implements Serializable {
    /** 会话id */
    @JsonProperty("id")
    private String id;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("activity_id")
    private String activityId;
    @JsonProperty("activity_session_id")
    private String activitySessionId;
    @JsonProperty("resource_id")
    private String resourceId;
    @JsonProperty("resource_type")
    private String resourceType;
    @JsonProperty("total_time")
    private int totalTime;
    /** 有效学习时长 */
    @JsonProperty("effect_time")
    private int effectTime;
    /** 状态 */
    @JsonProperty("status")
    private int status;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("last_study_time")
    private String lastStudyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivitySessionId() {
        return activitySessionId;
    }

    public void setActivitySessionId(String activitySessionId) {
        this.activitySessionId = activitySessionId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(int effectTime) {
        this.effectTime = effectTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(String lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }
}
