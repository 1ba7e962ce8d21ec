/*
 * Links a train, by its train_id, to an embedded LevelGame, along with audit fields for creation
 * and update. Jackson fills the private fields from snake_case JSON keys, and the getters only
 * read them back.
 */
package com.nd.ele.android.barrier.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TrainLevelGame {

    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("id")
    private String id;
    @JsonProperty("train_id")
    private String trainId;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("update_user")
    private long updateUser;
    /**
     * Uses the same LevelGame mapping as BusinessCourseLevelGame; it is null if level_game is
     * missing from the JSON.
     */
    @JsonProperty("level_game")
    private LevelGame levelGame;

    public String getId() {
        return id;
    }

    public String getTrainId() {
        return trainId;
    }

    public LevelGame getLevelGame() {
        return levelGame;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }
}
