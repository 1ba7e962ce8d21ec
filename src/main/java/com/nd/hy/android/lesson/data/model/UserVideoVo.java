/*
 * Holds one user's viewing progress for a video, filled from JSON by Jackson and persisted through
 * DBFlow, since it extends BaseModel and UserVideoVo_Adapter binds each field to a column of
 * user_video_vo. The adapter reads values only through these getters and writes them back through
 * the setters when loading a cursor, so renaming or retyping an accessor means changing the
 * adapter and UserVideoVo_Table with it. id and userId together form the table's primary key.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserVideoVo extends BaseModel {

    /**
     * Half of the composite key with userId; both are compared in the adapter's primary clause, so
     * changing either after saving makes the object address a different row.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("video_id")
    private String videoId;

    @JsonProperty("player_pos")
    private int playerPos;

    /**
     * The JSON key is the camel-case costSeconds, whereas the database column written by the
     * adapter is cost_seconds.
     */
    @JsonProperty("costSeconds")
    private int costSeconds;

    @JsonProperty("watched_total_seconds")
    private int watchedTotalSeconds;

    @JsonProperty("watched_distinct_seconds")
    private int watchedDistinctSeconds;

    /**
     * Stored as TEXT exactly as received; its inner format is not parsed here.
     */
    @JsonProperty("watched_data")
    private String watchedData;

    @JsonProperty("watched_new_seconds")
    private int watchedNewSeconds;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_time")
    private String updateTime;

    /**
     * A long, bound with bindLong and read back with getLong, so its full 64-bit range survives a
     * save and reload.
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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public String getWatchedData() {
        return watchedData;
    }

    public void setWatchedData(String watchedData) {
        this.watchedData = watchedData;
    }

    public int getWatchedNewSeconds() {
        return watchedNewSeconds;
    }

    public void setWatchedNewSeconds(int watchedNewSeconds) {
        this.watchedNewSeconds = watchedNewSeconds;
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

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }
}
