/*
 * Mutable pk definition mapped from JSON, with a getter and setter for every field so it can be
 * read, changed and written back. It covers many of the same keys as PkVo under different Java
 * types: answer_time is a String here, enabled a Boolean, create_user a long, and one
 * visible_org_node value stands where PkVo has a list of nodes.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PkInfo {

    /**
     * Kept as the raw JSON string; PkVo reads the same key as a long, so a value moves between the
     * two classes only after parsing.
     */
    @JsonProperty("answer_time")
    private String answerTime;
    @JsonProperty("cover_url")
    private String coverUrl;
    /**
     * Number of answer chances; stays 0 when the JSON omits the key, which looks the same as an
     * explicit 0.
     */
    @JsonProperty("chance")
    private long chance;
    /**
     * Timestamps here are plain strings in whatever form the JSON carries; nothing in this class
     * parses or compares them.
     */
    @JsonProperty("create_time")
    private String createTime;
    /**
     * Float, like total_score, so fractional marks such as 59.5 keep their decimals.
     */
    @JsonProperty("pass_score")
    private float passScore;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("description")
    private String description;
    @JsonProperty("visible_org_node_type")
    private long visibleOrgNodeType;
    @JsonProperty("affiliated_org_node")
    private long affiliatedOrgNode;
    /**
     * Boxed Boolean, so it is null when the JSON has null for this key or omits it, and unboxing
     * it into a boolean then throws NullPointerException.
     */
    @JsonProperty("enabled")
    private Boolean enabled;
    @JsonProperty("affiliated_org_root")
    private long affiliatedOrgRoot;
    @JsonProperty("rule_id")
    private String ruleId;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("update_time")
    private String updateTime;
    /**
     * update_user and create_user are long ids here, while PkVo maps the same keys to String, so
     * copying between the two classes needs a conversion.
     */
    @JsonProperty("update_user")
    private long updateUser;
    @JsonProperty("name")
    private String name;
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("total_score")
    private float totalScore;
    /**
     * The id is a String, so compare it with equals rather than ==.
     */
    @JsonProperty("id")
    private String id;
    /**
     * visible_config, visible_org_node_type and visible_org_node are all longs; a missing key
     * leaves 0, which cannot be told apart from an explicit 0.
     */
    @JsonProperty("visible_config")
    private long visibleConfig;
    @JsonProperty("visible_org_node")
    private long visibleOrgNode;
    @JsonProperty("exam_id")
    private String examId;

    public String getAnswerTime() {
        return answerTime;
    }

    /**
     * Setters store the value as given, with no checks or conversion.
     */
    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getChance() {
        return chance;
    }

    public void setChance(long chance) {
        this.chance = chance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public float getPassScore() {
        return passScore;
    }

    public void setPassScore(float passScore) {
        this.passScore = passScore;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getVisibleOrgNodeType() {
        return visibleOrgNodeType;
    }

    public void setVisibleOrgNodeType(long visibleOrgNodeType) {
        this.visibleOrgNodeType = visibleOrgNodeType;
    }

    public long getAffiliatedOrgNode() {
        return affiliatedOrgNode;
    }

    public void setAffiliatedOrgNode(long affiliatedOrgNode) {
        this.affiliatedOrgNode = affiliatedOrgNode;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Accepts null, which getEnabled then returns as is.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public long getAffiliatedOrgRoot() {
        return affiliatedOrgRoot;
    }

    public void setAffiliatedOrgRoot(long affiliatedOrgRoot) {
        this.affiliatedOrgRoot = affiliatedOrgRoot;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public long getVisibleConfig() {
        return visibleConfig;
    }

    public void setVisibleConfig(long visibleConfig) {
        this.visibleConfig = visibleConfig;
    }

    public long getVisibleOrgNode() {
        return visibleOrgNode;
    }

    public void setVisibleOrgNode(long visibleOrgNode) {
        this.visibleOrgNode = visibleOrgNode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

}
