/*
 * One user's record for a study unit: ids, required flag, unit and business type, source, status,
 * progress, begin and end times, mobile and web detail page URLs, and creation and update times.
 * It also links three nested objects through their interfaces: the tenant, an override tenant and
 * the unit's details. Every numeric property is a wrapper type, so any of them can be null.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import java.util.Map;

public interface IUserStudyUnitWithPageUrlVo {
    public String getId();

    public void setId(String id);

    public Long getUserId();

    public void setUserId(Long userId);

    public Long getProjectId();

    public void setProjectId(Long projectId);

    public Integer getRequired();

    public void setRequired(Integer required);

    public String getUnitId();

    public void setUnitId(String unitId);

    public String getUnitType();

    public void setUnitType(String unitType);

    public String getBusinessType();

    public void setBusinessType(String businessType);

    public String getSource();

    public void setSource(String source);

    public Integer getStatus();

    public void setStatus(Integer status);

    public Integer getProgress();

    public void setProgress(Integer progress);

    public String getBeginTime();

    public void setBeginTime(String beginTime);

    public String getEndTime();

    public void setEndTime(String endTime);

    public String getMobileDetailPageUrl();

    public void setMobileDetailPageUrl(String mobileDetailPageUrl);

    public String getWebDetailPageUrl();

    public void setWebDetailPageUrl(String webDetailPageUrl);

    public ITenantVo getTenant();

    public void setTenant(ITenantVo tenant);

    public String getCreateTime();

    public void setCreateTime(String createTime);

    public String getUpdateTime();

    public void setUpdateTime(String updateTime);

    public Double getHadPeriod();

    public void setHadPeriod(Double hadPeriod);

    /**
     * Values here are of type Object, unlike ILearningUnitVo's String-valued extra map, so readers
     * must cast each entry.
     */
    public Map<String, Object> getExtra();

    public void setExtra(Map<String, Object> extra);

    /**
     * The override values are kept in a separate object next to getTenant; this interface does not
     * merge the two.
     */
    public IOverrideTenant getOverrideTenant();

    public void setOverrideTenant(IOverrideTenant overrideTenant);

    public ILearningUnitVo getUnitInfo();

    public void setUnitInfo(ILearningUnitVo unitInfo);

}
