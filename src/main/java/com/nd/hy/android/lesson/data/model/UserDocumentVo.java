/*
 * Holds one user's viewing state for one document, mapped from JSON by Jackson with snake_case
 * keys, except costSeconds, whose key is camelCase. It extends DBFlow's BaseModel, and every
 * accessor simply reads or writes its field.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserDocumentVo extends BaseModel {

    @SuppressWarnings("unused")
    @JsonProperty(value="id")
    private String id;

    @SuppressWarnings("unused")
    @JsonProperty(value="context_id")
    private String contextId;

    @SuppressWarnings("unused")
    @JsonProperty(value="user_id")
    private String userId;

    @SuppressWarnings("unused")
    @JsonProperty(value="document_id")
    private String documentId;

    /**
     * The int counters playerPos, costSeconds and the three watched-page counts default to 0 when
     * their key is missing, so an absent value cannot be told apart from a real 0.
     */
    @SuppressWarnings("unused")
    @JsonProperty(value="player_pos")
    private int playerPos;

    /**
     * Unlike the other keys, this one is the camelCase "costSeconds"; the exact spelling must
     * match the JSON or the value stays 0.
     */
    @JsonProperty(value="costSeconds")
    private int costSeconds;

    @SuppressWarnings("unused")
    @JsonProperty(value="watched_distinct_pages")
    private int watchedDistinctPages;

    @SuppressWarnings("unused")
    @JsonProperty(value="watched_total_pages")
    private int watchedTotalPages;

    /**
     * The watched data arrives and is kept as a raw String; nothing in this class parses it.
     */
    @SuppressWarnings("unused")
    @JsonProperty(value="watched_data")
    private String watchedData;

    @SuppressWarnings("unused")
    @JsonProperty(value="watched_new_pages")
    private int watchedNewPages;

    /**
     * createTime and updateTime are kept as the strings received; no date parsing or checking
     * happens here.
     */
    @JsonProperty(value="create_time")
    private String createTime;

    @JsonProperty(value="update_time")
    private String updateTime;

    /**
     * projectId is a long, the same type as the project_id column that SignPointData stores, and
     * it is 0 when the key is absent.
     */
    @JsonProperty(value="project_id")
    private long projectId;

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
