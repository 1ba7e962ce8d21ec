package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * A learning unit as the study gateway sends it: each field under its snake_case JSON key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ILearningUnitVoImpl implements ILearningUnitVo, Serializable {

    @JsonProperty("unit_id")
    private String unitId;

    @JsonProperty("external_id")
    private String externalId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("project_id")
    private Long projectId;

    @JsonProperty("context_id")
    private String contextId;

    @JsonProperty("cover")
    private String cover;

    @JsonProperty("type")
    private String type;

    @JsonProperty("enabled")
    private Boolean enabled;

    @JsonProperty("enabled_time")
    private String enabledTime;

    @JsonProperty("source")
    private String source;

    @JsonProperty("user_count")
    private Integer userCount;

    @JsonProperty("affiliated_org_node")
    private Long affiliatedOrgNode;

    @JsonProperty("visible_config")
    private Integer visibleConfig;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("end_time")
    private String endTime;

    @JsonProperty("audit_status")
    private Integer auditStatus;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("create_user")
    private Long createUser;

    @JsonProperty("cover_url")
    private String coverUrl;

    @JsonProperty("unit_url")
    private String unitUrl;

    @JsonProperty("extra")
    private Map<String, String> extra;

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Long getProjectId() {
        return projectId;
    }

    @Override
    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    @Override
    public String getContextId() {
        return contextId;
    }

    @Override
    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    @Override
    public String getCover() {
        return cover;
    }

    @Override
    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getEnabledTime() {
        return enabledTime;
    }

    @Override
    public void setEnabledTime(String enabledTime) {
        this.enabledTime = enabledTime;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public Integer getUserCount() {
        return userCount;
    }

    @Override
    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    @Override
    public Long getAffiliatedOrgNode() {
        return affiliatedOrgNode;
    }

    @Override
    public void setAffiliatedOrgNode(Long affiliatedOrgNode) {
        this.affiliatedOrgNode = affiliatedOrgNode;
    }

    @Override
    public Integer getVisibleConfig() {
        return visibleConfig;
    }

    @Override
    public void setVisibleConfig(Integer visibleConfig) {
        this.visibleConfig = visibleConfig;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public Integer getAuditStatus() {
        return auditStatus;
    }

    @Override
    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public Long getCreateUser() {
        return createUser;
    }

    @Override
    public void setCreateUser(Long createUser) {
        this.createUser = createUser;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public String getUnitUrl() {
        return unitUrl;
    }

    @Override
    public void setUnitUrl(String unitUrl) {
        this.unitUrl = unitUrl;
    }

    @Override
    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
