/*
 * Describes one learning unit as settable properties: ids, title, description, cover, type,
 * enablement, source, counts, schedule and creation data, audit status, URLs and an extra map.
 * Every numeric and boolean property uses a wrapper type, so an implementation can report any of
 * them as null.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import java.util.Map;

public interface ILearningUnitVo {
    String getUnitId();

    void setUnitId(String unitId);

    String getExternalId();

    void setExternalId(String externalId);

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    Long getProjectId();

    void setProjectId(Long projectId);

    String getContextId();

    void setContextId(String contextId);

    String getCover();

    void setCover(String cover);

    String getType();

    void setType(String type);

    Boolean getEnabled();

    void setEnabled(Boolean enabled);

    /**
     * This time is carried as a plain string, as are the start, end and create times, so its
     * format is whatever the supplier of the data uses.
     */
    String getEnabledTime();

    void setEnabledTime(String enabledTime);

    String getSource();

    void setSource(String source);

    Integer getUserCount();

    void setUserCount(Integer userCount);

    Long getAffiliatedOrgNode();

    void setAffiliatedOrgNode(Long affiliatedOrgNode);

    Integer getVisibleConfig();

    void setVisibleConfig(Integer visibleConfig);

    String getStartTime();

    void setStartTime(String startTime);

    String getEndTime();

    void setEndTime(String endTime);

    Integer getAuditStatus();

    void setAuditStatus(Integer auditStatus);

    String getCreateTime();

    void setCreateTime(String createTime);

    Long getCreateUser();

    void setCreateUser(Long createUser);

    String getCoverUrl();

    void setCoverUrl(String coverUrl);

    String getUnitUrl();

    void setUnitUrl(String unitUrl);

    /**
     * Unlike the Object-valued extra map of IUserStudyUnitWithPageUrlVo, this map holds only
     * String values.
     */
    Map<String, String> getExtra();

    void setExtra(Map<String, String> extra);
}
