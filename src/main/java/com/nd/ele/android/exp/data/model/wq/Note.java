/*
 * Note record mapped field by field to and from JSON: Jackson reads and writes the private fields
 * under their JsonProperty keys, and each of the sixteen fields also has a plain getter and
 * setter, so a Note can be parsed from data or filled in code and written out. No setter checks,
 * converts or derives a value; whatever is set is kept as given.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Note {
    @JsonProperty("id")
    private String id;
    /**
     * userId and projectId are longs and stay 0 when the JSON omits them or no setter is called.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("content")
    private String content;
    /**
     * The JSON key is target_id while the Java field and its accessors are spelled tagetId; the
     * key string is what ties this field to the data.
     */
    @JsonProperty("target_id")
    private String tagetId;
    @JsonProperty("target_name")
    private String targetName;
    @JsonProperty("is_open")
    private boolean isOpen;
    /**
     * Counts are plain ints with no bounds check, so any value from the JSON, negative included,
     * is kept as is.
     */
    @JsonProperty("praise_count")
    private int praiseCount;
    /**
     * Create and update times stay as the raw strings from the JSON; nothing here parses or
     * compares them.
     */
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("report_count")
    private int reportCount;
    @JsonProperty("excerpt_note_id")
    private String excerptNoteId;
    @JsonProperty("context_id")
    private String contextId;
    /**
     * The three biz fields are opaque strings carried through as received; nothing in this class
     * reads or builds them.
     */
    @JsonProperty("biz_view")
    private String bizView;
    @JsonProperty("biz_param")
    private String bizParam;
    @JsonProperty("biz_url")
    private String bizUrl;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTagetId() {
        return tagetId;
    }

    public void setTagetId(String tagetId) {
        this.tagetId = tagetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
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

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public String getExcerptNoteId() {
        return excerptNoteId;
    }

    public void setExcerptNoteId(String excerptNoteId) {
        this.excerptNoteId = excerptNoteId;
    }

    public String getBizUrl() {
        return bizUrl;
    }

    public void setBizUrl(String bizUrl) {
        this.bizUrl = bizUrl;
    }

    public String getBizParam() {
        return bizParam;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getBizView() {
        return bizView;
    }

    public void setBizView(String bizView) {
        this.bizView = bizView;
    }
}
