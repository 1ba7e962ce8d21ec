package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 用户的课时学习记录 (table class_hour_activity_session, key: id, user id, activity id); read from the
 * activity session api, a push, or the local db.
 */
@JsonIgnoreProperties(value = {"modelAdapter"}, ignoreUnknown = true)
public class ClassHourActivitySession extends BaseModel implements Serializable {
    /** 会话id */
    @JsonProperty("id")
    private String id;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("activity_id")
    private String activityId;
    @JsonProperty("tenant_id")
    private long tenantId;
    @JsonProperty("total_time")
    private int totalTime;
    /** 有效学习时长 */
    @JsonProperty("effect_time")
    private int effectTime;
    /** 状态 */
    @JsonProperty("status")
    private int status;
    @JsonProperty("completed_resource_count")
    private int completedResourceCount;
    /** 上次学习到的资源 */
    @JsonProperty("last_study_resource_id")
    private String lastStudyResourceId;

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

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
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

    public int getCompletedResourceCount() {
        return completedResourceCount;
    }

    public void setCompletedResourceCount(int completedResourceCount) {
        this.completedResourceCount = completedResourceCount;
    }

    public String getLastStudyResourceId() {
        return lastStudyResourceId;
    }

    public void setLastStudyResourceId(String lastStudyResourceId) {
        this.lastStudyResourceId = lastStudyResourceId;
    }
}
