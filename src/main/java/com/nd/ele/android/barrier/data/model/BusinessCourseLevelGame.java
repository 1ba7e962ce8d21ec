/*
 * Holds one JSON record linking a business course to a level game. Jackson fills the private
 * fields from their snake_case keys through the @JsonProperty annotations, and callers read them
 * only through getters. The fields have no initializers, so absent keys leave strings and
 * levelGame null and numbers and the flag at zero or false.
 */
package com.nd.ele.android.barrier.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BusinessCourseLevelGame {

    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("id")
    private String id;
    @JsonProperty("progress_condition")
    private int progressCondition;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("update_user")
    private long updateUser;
    /**
     * The nested object is parsed with the same LevelGame mapping used by the other models; it is
     * null when level_game is absent.
     */
    @JsonProperty("level_game")
    private LevelGame levelGame;

    public int getProgressCondition() {
        return progressCondition;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public String getCreateTime() {
        return createTime;
    }


    public String getBusinessCourseId() {
        return businessCourseId;
    }


    public String getId() {
        return id;
    }


    public long getCreateUser() {
        return createUser;
    }


    public LevelGame getLevelGame() {
        return levelGame;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
