/*
 * Mutable record of a user's viewing progress on a live session. Jackson maps its fields from JSON
 * keys through @JsonProperty, and it extends DBFlow's BaseModel, so it can go through DBFlow's
 * model operations. Counters are tracked in seconds, and viewing of the live stream and of the
 * recording each get their own data string. Getters and setters are plain field access with no
 * checks.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserLiveVo extends BaseModel {
    /**
     * id, userId and liveId are strings; none of them is checked for null or format.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("live_id")
    private String liveId;
    /**
     * Primitive counters: a key missing from the JSON leaves the field at 0.
     */
    @JsonProperty("player_pos")
    private int playerPos;
    @JsonProperty("cost_seconds")
    private int costSeconds;
    @JsonProperty("watched_total_seconds")
    private int watchedTotalSeconds;
    @JsonProperty("watched_distinct_seconds")
    private int watchedDistinctSeconds;
    @JsonProperty("watched_live_seconds")
    private int watchedLiveSeconds;
    /**
     * Live and recorded viewing data are kept as raw strings; their contents are never parsed
     * here.
     */
    @JsonProperty("watched_live_data")
    private String watchedLiveData;
    @JsonProperty("watched_record_data")
    private String watchedRecordData;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_time")
    private String updateTime;
    /**
     * project_id is a long, unlike the int second counters.
     */
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("context_id")
    private String contextId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getPlayerPos() {
        return playerPos;
    }

    public void setPlayerPos(int playerPos) {
        this.playerPos = playerPos;
    }

    public int getCostSeconds() {
        return costSeconds;
    }

    public void setCostSeconds(int costSeconds) {
        this.costSeconds = costSeconds;
    }

    public int getWatchedTotalSeconds() {
        return watchedTotalSeconds;
    }

    public void setWatchedTotalSeconds(int watchedTotalSeconds) {
        this.watchedTotalSeconds = watchedTotalSeconds;
    }

    public int getWatchedDistinctSeconds() {
        return watchedDistinctSeconds;
    }

    public void setWatchedDistinctSeconds(int watchedDistinctSeconds) {
        this.watchedDistinctSeconds = watchedDistinctSeconds;
    }

    public int getWatchedLiveSeconds() {
        return watchedLiveSeconds;
    }

    public void setWatchedLiveSeconds(int watchedLiveSeconds) {
        this.watchedLiveSeconds = watchedLiveSeconds;
    }

    public String getWatchedLiveData() {
        return watchedLiveData;
    }

    public void setWatchedLiveData(String watchedLiveData) {
        this.watchedLiveData = watchedLiveData;
    }

    public String getWatchedRecordData() {
        return watchedRecordData;
    }

    public void setWatchedRecordData(String watchedRecordData) {
        this.watchedRecordData = watchedRecordData;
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

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getContextId() {
        return contextId;
    }

    /**
     * Like every setter here, this stores the value as given, null included.
     */
    public void setContextId(String contextId) {
        this.contextId = contextId;
    }
}
