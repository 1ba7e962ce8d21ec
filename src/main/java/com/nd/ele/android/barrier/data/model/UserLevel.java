/*
 * Holds one user's state on one level of a level game, keyed by level_id, level_game_id and
 * user_id. It records the stars earned, the progress, unlocked and passed flags, and audit fields.
 * Jackson fills the private fields from snake_case JSON, and the getters read them back unchanged.
 */
package com.nd.ele.android.barrier.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserLevel {

    @JsonProperty("id")
    private String id;
    @JsonProperty("level_id")
    private String levelId;
    @JsonProperty("level_game_id")
    private String levelGameId;
    @JsonProperty("user_id")
    private long userId;
    /**
     * starLevel and progress are ints taken as sent. No range is enforced, and absent keys read as
     * 0.
     */
    @JsonProperty("star_level")
    private int starLevel;
    @JsonProperty("progress")
    private int progress;
    /**
     * unlocked and passed are independent booleans. Both default to false when missing, and
     * nothing here ties one to the other.
     */
    @JsonProperty("unlocked")
    private boolean unlocked;
    @JsonProperty("passed")
    private boolean passed;
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_user")
    private long updateUser;
    @JsonProperty("update_time")
    private String updateTime;

    public int getStarLevel() {
        return starLevel;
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

    public long getUserId() {
        return userId;
    }

    public String getLevelId() {
        return levelId;
    }

    public int getProgress() {
        return progress;
    }

    public String getId() {
        return id;
    }

    public String getLevelGameId() {
        return levelGameId;
    }

    public boolean isPassed() {
        return passed;
    }

    public long getCreateUser() {
        return createUser;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
