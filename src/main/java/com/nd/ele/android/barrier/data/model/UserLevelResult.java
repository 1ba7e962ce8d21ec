/*
 * Bundles the server's answer about a level into one JSON-parsed object: the level game, the
 * user's current and next level records, the remaining chances, the user's exam session, the next
 * level's periodic exam session and a module settings list. Each object or list part is null when
 * its key is absent.
 */
package com.nd.ele.android.barrier.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserLevelResult {
    // current level's result：level_game_vo
    @JsonProperty("level_game_vo")
    private LevelGame levelGame;

    // current level's result：user_level
    @JsonProperty("user_level")
    private UserLevel userLevel;

    // current level's result：user_next_level
    @JsonProperty("user_next_level")
    private UserLevel userNextLevel;

    // current level's result：remain_chance exam times
    @JsonProperty("remain_chance")
    private int remainChance;

    /**
     * Holds the user's exam session; it is null if user_exam_session_vo is absent.
     */
    @JsonProperty("user_exam_session_vo")
    private UserExamSession userExamSession;

    /**
     * Typed as PeriodicExamSession, not UserExamSession, so it carries session-wide counts and a
     * time window rather than one user's answers.
     */
    @JsonProperty("next_level_exam_session_vo")
    private PeriodicExamSession nextPeriodicExamSession;

    /**
     * Null rather than empty when module_setting is absent.
     */
    @JsonProperty("module_setting")
    private List<ModuleSetting> moduleSetting;

    public int getRemainChance() {
        return remainChance;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public UserLevel getUserLevel() {
        return userLevel;
    }

    public UserLevel getUserNextLevel() {
        return userNextLevel;
    }

    public PeriodicExamSession getNextPeriodicExamSession() {
        return nextPeriodicExamSession;
    }

    public LevelGame getLevelGame() {
        return levelGame;
    }

    public List<ModuleSetting> getModuleSetting() {
        return moduleSetting;
    }
}
