/*
 * Describes a level game as it arrives in JSON: its identity, display text and cover, switches for
 * progress, rank and road map, a user count, and three nested configs for visibility,
 * organisational affiliation and per-level scoring. Jackson fills each private field from its
 * snake_case key via @JsonProperty, and getters return the top-level values unchanged.
 * BusinessCourseLevelGame, TrainLevelGame, CommonLevelGame and UserLevelResult all hold a
 * LevelGame, so renaming a key here changes how each of them parses.
 */
package com.nd.ele.android.barrier.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LevelGame {

    @JsonProperty("action_rule_link")
    private String actionRuleLink;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("id")
    private String id;
    @JsonProperty("level_count")
    private int levelCount;
    @JsonProperty("name")
    private String name;
    @JsonProperty("progress_enable")
    private boolean progressEnable;
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("update_user")
    private long updateUser;
    @JsonProperty("visible_config")
    private VisibleConfig visibleConfig;
    @JsonProperty("affiliated_config")
    private AffiliatedConfig affiliatedConfig;

    /**
     * Holds one entry per level, in the order of the level_config array. It is null, not empty,
     * when the key is absent, so check it before iterating. levelCount is a separate field and is
     * not taken from this list's size.
     */
    @JsonProperty("level_config")
    private List<LevelConfigItem> levelConfig;

    /**
     * Fields declared between getters are still mapped by their annotation; where a field is
     * declared has no effect on parsing.
     */
    @JsonProperty("rank_enable")
    private boolean rankEnable;

    public boolean isRankEnable() {
        return rankEnable;
    }

    @JsonProperty("road_map_enable")
    private boolean roadMapEnable;

    @JsonProperty("user_count")
    private int userCount;

    public boolean isRoadMapEnable() {
        return roadMapEnable;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getActionRuleLink() {
        return actionRuleLink;
    }

    public String getDescription() {
        return description;
    }

    public List<LevelConfigItem> getLevelConfig() {
        return levelConfig;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public String getCover() {
        return cover;
    }

    public boolean isProgressEnable() {
        return progressEnable;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    public VisibleConfig getVisibleConfig() {
        return visibleConfig;
    }

    public String getContextId() {
        return contextId;
    }

    public String getId() {
        return id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public AffiliatedConfig getAffiliatedConfig() {
        return affiliatedConfig;
    }

    public int getUserCount() {
        return userCount;
    }

    /**
     * One element of level_config, holding star_level and correct_rate as ints parsed from JSON.
     */
    public static class LevelConfigItem {
        @JsonProperty("star_level")
        private int starLevel;
        @JsonProperty("correct_rate")
        private int correctRate;

    }

    /**
     * Holds affiliated_org_root and affiliated_org_node as long ids from the affiliated_config
     * object.
     */
    public static class AffiliatedConfig {

        @JsonProperty("affiliated_org_root")
        private long affiliatedOrgRoot;
        @JsonProperty("affiliated_org_node")
        private long affiliatedOrgNode;

    }

    /**
     * Parsed from visible_config: nodes is a JSON array of long ids and type is an int, both kept
     * as read. nodes is null if the array is absent.
     */
    public static class VisibleConfig {
        @JsonProperty("nodes")
        private List<Long> nodes;
        @JsonProperty("type")
        private int type;
    }
}
