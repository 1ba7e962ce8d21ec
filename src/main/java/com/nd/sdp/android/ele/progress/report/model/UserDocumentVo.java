/*
 * Record of a user's progress in one document, mapped to JSON by Jackson through the @JsonProperty
 * names and extending DBFlow's BaseModel. Each field has a plain getter and setter with no checks,
 * conversion or derived values, so whatever is set is returned unchanged. Times stay as strings
 * and are never parsed here.
 */
package com.nd.sdp.android.ele.progress.report.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * UserDocument 表
 */
public class UserDocumentVo extends BaseModel {
    /**
     * Ids are strings; only projectId is numeric and uses long.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("document_id")
    private String documentId;
    /**
     * Ints default to 0 and strings to null when a JSON key is absent, since Jackson leaves
     * untouched fields at their Java defaults.
     */
    @JsonProperty("player_pos")
    private int playerPos;
    @JsonProperty("cost_seconds")
    private int costSeconds;
    /**
     * Distinct and total page counts are stored independently; nothing in this class keeps
     * distinct at or below total.
     */
    @JsonProperty("watched_distinct_pages")
    private int watchedDistinctPages;
    @JsonProperty("watched_total_pages")
    private int watchedTotalPages;
    /**
     * Kept as an opaque string; this class neither parses nor validates its content.
     */
    @JsonProperty("watched_data")
    private String watchedData;
    @JsonProperty("watched_new_pages")
    private int watchedNewPages;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_time")
    private String updateTime;
    /**
     * Declared long, so values beyond the int range round-trip without truncation.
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

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * Returns the stored int as is; a value never set reads 0.
     */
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

    public int getWatchedDistinctPages() {
        return watchedDistinctPages;
    }

    public void setWatchedDistinctPages(int watchedDistinctPages) {
        this.watchedDistinctPages = watchedDistinctPages;
    }

    public int getWatchedTotalPages() {
        return watchedTotalPages;
    }

    public void setWatchedTotalPages(int watchedTotalPages) {
        this.watchedTotalPages = watchedTotalPages;
    }

    public String getWatchedData() {
        return watchedData;
    }

    public void setWatchedData(String watchedData) {
        this.watchedData = watchedData;
    }

    public int getWatchedNewPages() {
        return watchedNewPages;
    }

    public void setWatchedNewPages(int watchedNewPages) {
        this.watchedNewPages = watchedNewPages;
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
