/*
 * Mutable request model for a questionnaire's settings: callers fill it through setters, and
 * Jackson writes each annotated field under its snake_case key. It has the same name, timing,
 * chance, close and visibility fields as QuestionnaireVo, but no ids, QR codes or audit data.
 * Fields left unset go out as Java defaults under Jackson's default inclusion: 0 for numbers,
 * false for flags and null for objects.
 */
package com.nd.ele.android.exp.data.model.questionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.period.VisibleConfig;

/**
 * 问卷
 */
public class QuestionnaireParam {
    /**
     * The JSON key comes from the annotation, so renaming a field or accessor does not change the
     * name sent on the wire.
     */
    @JsonProperty("name")
    private String name;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("description")
    private String description;
    @JsonProperty("answer_time")
    private int answerTime;
    /**
     * Stays 0 unless setChance is called, so an untouched instance sends chance 0.
     */
    @JsonProperty("chance")
    private int chance;
    /**
     * An unset closeType is sent as 0, the value QuestionnaireVo names CLOSE_TYPE_AUTO_CLOSE;
     * nothing here checks it against closeRule.
     */
    @JsonProperty("close_type")
    private int closeType;
    /**
     * Null unless set; the setter stores the CloseRule by reference, so later changes to that
     * object appear when this param is serialized.
     */
    @JsonProperty("close_rule")
    private CloseRule closeRule;
    /**
     * Defaults to false, so a param built without setEnabled(true) sends enabled false.
     */
    @JsonProperty("enabled")
    private boolean enabled;
    /**
     * Org ids are longs with 0 as the unset value; node and root are set separately, with no check
     * of how they relate.
     */
    @JsonProperty("affiliated_org_node")
    private long affiliatedOrgNode;
    @JsonProperty("affiliated_org_root")
    private long affiliatedOrgRoot;
    /**
     * The three VisibleConfig fields are separate references; setting one does not touch the
     * others, but passing one instance to several setters makes later edits show in all of them.
     */
    @JsonProperty("visible_config")
    private VisibleConfig visibleConfig;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("stat_visible_config")
    private VisibleConfig statVisibleConfig;
    @JsonProperty("user_answer_paper_visible_config")
    private VisibleConfig userAnswerPaperVisibleConfig;
    /**
     * Plain flag, false when unset, sent under guest_answer.
     */
    @JsonProperty("guest_answer")
    private boolean guestAnswer;

    /**
     * 问卷名称
     * 
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 问卷名称
     * 
     * @param name
     */
    public void setName(String name) {
        // Stores the string as given, with no trimming or null check; every other setter here
        // likewise assigns its argument unchanged.
        this.name = name;
    }

    /**
     * 问卷封面
     * 
     * @return
     */
    public String getCover() {
        return cover;
    }

    /**
     * 问卷封面
     * 
     * @param cover
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * 问卷描述
     * 
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * 问卷描述
     * 
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 答题限时(单位分)
     * 
     * @return
     */
    public int getAnswerTime() {
        return answerTime;
    }

    /**
     * 答题限时(单位分)
     * 
     * @param answerTime
     */
    public void setAnswerTime(int answerTime) {
        // No range check, so zero or negative values pass through to the JSON unchanged.
        this.answerTime = answerTime;
    }

    /**
     * 答题机会(0:无限次;1:一次;2:两次;...)
     * 
     * @return
     */
    public int getChance() {
        return chance;
    }

    /**
     * 答题机会(0:无限次;1:一次;2:两次;...)
     * 
     * @param chance
     */
    public void setChance(int chance) {
        // Accepts any int, including negatives, and stores it as is.
        this.chance = chance;
    }

    /**
     * 关闭类型；0：自动关闭，1：定时关闭，2：自动提交【给定次数】
     * 
     * @return
     */
    public int getCloseType() {
        return closeType;
    }

    /**
     * 关闭类型；0：自动关闭，1：定时关闭，2：自动提交【给定次数】
     * 
     * @param closeType
     */
    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    /**
     * 关闭规则
     * 
     * @return
     */
    public CloseRule getCloseRule() {
        return closeRule;
    }

    /**
     * 关闭规则
     * 
     * @param closeRule
     */
    public void setCloseRule(CloseRule closeRule) {
        this.closeRule = closeRule;
    }

    /**
     * 是否启用
     * 
     * @return
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 是否启用
     * 
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 组织单位id
     * 
     * @return
     */
    public long getAffiliatedOrgNode() {
        return affiliatedOrgNode;
    }

    /**
     * 组织单位id
     * 
     * @param affiliatedOrgNode
     */
    public void setAffiliatedOrgNode(long affiliatedOrgNode) {
        this.affiliatedOrgNode = affiliatedOrgNode;
    }

    /**
     * 组织单位根节点
     * 
     * @return
     */
    public long getAffiliatedOrgRoot() {
        return affiliatedOrgRoot;
    }

    /**
     * 组织单位根节点
     * 
     * @param affiliatedOrgRoot
     */
    public void setAffiliatedOrgRoot(long affiliatedOrgRoot) {
        this.affiliatedOrgRoot = affiliatedOrgRoot;
    }

    /**
     * 可见性配置（访客、用户、教师、管理员）
     * 
     * @return
     */
    public VisibleConfig getVisibleConfig() {
        return visibleConfig;
    }

    /**
     * 可见性配置（访客、用户、教师、管理员）
     * 
     * @param visibleConfig
     */
    public void setVisibleConfig(VisibleConfig visibleConfig) {
        this.visibleConfig = visibleConfig;
    }

    /**
     * 上下文空间id
     * 
     * @return
     */
    public String getContextId() {
        return contextId;
    }

    /**
     * 上下文空间id
     * 
     * @param contextId
     */
    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    /**
     * 统计可见性配置（管理员）
     *
     * @return
     */
    public VisibleConfig getStatVisibleConfig() {
        return statVisibleConfig;
    }

    /**
     * 统计可见性配置（管理员）
     *
     * @param statVisibleConfig
     */
    public void setStatVisibleConfig(VisibleConfig statVisibleConfig) {
        this.statVisibleConfig = statVisibleConfig;
    }

    /**
     * 答卷可见性配置（教师、管理员）
     *
     * @return
     */
    public VisibleConfig getUserAnswerPaperVisibleConfig() {
        return userAnswerPaperVisibleConfig;
    }

    /**
     * 答卷可见性配置（教师、管理员）
     *
     * @param userAnswerPaperVisibleConfig
     */
    public void setUserAnswerPaperVisibleConfig(VisibleConfig userAnswerPaperVisibleConfig) {
        this.userAnswerPaperVisibleConfig = userAnswerPaperVisibleConfig;
    }

    /**
     * 访客答卷可见性
     *
     * @return
     */
    public boolean isGuestAnswer() {
        return guestAnswer;
    }

    /**
     * 访客答卷可见性
     *
     * @param guestAnswer
     */
    public void setGuestAnswer(boolean guestAnswer) {
        this.guestAnswer = guestAnswer;
    }
}
