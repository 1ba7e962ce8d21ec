/*
 * Carries one pre-training entry as read from JSON: identity, title and description, cover, sort
 * data, the enable window, unlock rule, tags and the period display mode. Every field maps to a
 * snake_case key through @JsonProperty, and the class is a plain holder with a getter and setter
 * per field and no logic between them.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PreTrainDetail implements Serializable {

    /**
     * An int, so a missing project_id reads as 0, while id below is a String and stays null when
     * absent.
     */
    @JsonProperty(value = "project_id")
    private int projectId;

    @JsonProperty(value = "id")
    private String id;

    @JsonProperty(value = "title")
    private String title;

    @JsonProperty(value = "description")
    private String description;

    /**
     * 封面URL
     */
    @JsonProperty(value = "cover_url")
    private String coverUrl;

    /**
     * 封面objid
     */
    @JsonProperty(value = "cover")
    private String cover;

    @JsonProperty(value = "attention")
    private String attention;

    /**
     * A missing sort_number leaves 0, the same as an explicit 0, so the two can't be told apart.
     */
    @JsonProperty(value = "sort_number")
    private int sortNumber;

    /**
     * Exposed through isTop() and setTop(boolean), the usual bean names for a boolean field called
     * isTop.
     */
    @JsonProperty(value = "is_top")
    private boolean isTop;

    /**
     * Kept as the raw JSON string; nothing here parses it into a time.
     */
    @JsonProperty(value = "sort_time")
    private String sortTime;

    @JsonProperty(value = "enabled")
    private boolean enabled;

    /**
     * Stored as the raw string; this class does not compare it with disabled_time or with enabled.
     */
    @JsonProperty(value = "enabled_time")
    private String enabledTime;

    @JsonProperty(value = "disabled_time")
    private String disabledTime;

    /**
     * 解锁条件,0：审批可访问 |1：人为开启可访问
     */
    @JsonProperty(value = "unlock_criteria")
    private int unlockCriteria;

    /**
     * 课程排序指数
     */
    @JsonProperty(value = "pre_sort_number")
    private int preSortNum;

    /**
     * Stays null when train_tags is absent; an empty JSON array gives an empty list instead.
     */
    @JsonProperty("train_tags")
    private List<String> trainTags;

    /**
     * 修学时间模式，0：按照培训修学时间, 1：每堂课独立时间
     */
    @JsonProperty("period_display_type")
    private int periodDisplayType;

    /**
     * Description 设置 培训相关标签。
     */
    public void setTrainTags(List<String> trainTags) {
        this.trainTags = trainTags;
    }

    /**
     * Description 获取 培训标签，如果为空则为null。
     */
    public List<String> getTrainTags() {
        return trainTags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabledTime(String enabledTime) {
        this.enabledTime = enabledTime;
    }

    public void setDisabledTime(String disabledTime) {
        this.disabledTime = disabledTime;
    }

    public void setUnlockCriteria(int unlockCriteria) {
        this.unlockCriteria = unlockCriteria;
    }

    public void setPreSortNum(int preSortNum) {
        this.preSortNum = preSortNum;
    }

    public String getId() {
        return id;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getAttention() {
        return attention;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public boolean isTop() {
        return isTop;
    }

    public String getSortTime() {
        return sortTime;
    }

    /**
     * enabled defaults to false when the key is missing, so an entry without it reads as disabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public String getEnabledTime() {
        return enabledTime;
    }

    public String getDisabledTime() {
        return disabledTime;
    }

    /**
     * Returns 0 both for approval-based unlocking and when unlock_criteria was absent, since the
     * field is a primitive int.
     */
    public int getUnlockCriteria() {
        return unlockCriteria;
    }

    public int getPreSortNum() {
        return preSortNum;
    }

    /**
     * The same period_display_type key is also mapped on TrainCourse.
     */
    public int getPeriodDisplayType() {
        return periodDisplayType;
    }

    public void setPeriodDisplayType(int periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }
}
