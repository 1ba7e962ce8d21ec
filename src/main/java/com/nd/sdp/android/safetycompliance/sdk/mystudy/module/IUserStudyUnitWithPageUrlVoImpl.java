/*
 * Holds one user's study record for a learning unit, plus separate web and mobile detail page
 * URLs, and maps each field to a snake_case JSON key through Jackson's @JsonProperty. Most
 * accessors read or write their field directly. The setters for unit info, tenant and override
 * tenant first pass their argument through ModuleHelper, so the stored object is always the
 * concrete Impl class: the same instance if it already is one, otherwise a copy built field by
 * field. ModuleHelper also uses these setters when it turns any other implementation of the
 * interface into this class. equals, hashCode and toString each cover all 21 fields, so a new
 * field has to be added to all three.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 *
 * 实现类
 **/
public class IUserStudyUnitWithPageUrlVoImpl implements IUserStudyUnitWithPageUrlVo, Serializable {
    /**
     * 记录id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 项目ID
     */
    @JsonProperty("project_id")
    private Long projectId;
    /**
     * 用户ID
     */
    @JsonProperty("user_id")
    private Long userId;
    /**
     * 单元ID
     */
    @JsonProperty("unit_id")
    private String unitId;
    /**
     * 单元类型
     */
    @JsonProperty("unit_type")
    private String unitType;
    /**
     * 单元状态
     */
    @JsonProperty("status")
    private Integer status;
    /**
     * 学习用时
     */
    @JsonProperty("had_period")
    private Double hadPeriod;
    /**
     * 进度
     */
    @JsonProperty("progress")
    private Integer progress;
    /**
     * 开始时间
     */
    @JsonProperty("begin_time")
    private String beginTime;
    /**
     * 结束时间
     */
    @JsonProperty("end_time")
    private String endTime;
    /**
     * 创建时间
     */
    @JsonProperty("create_time")
    private String createTime;
    /**
     * 更新时间
     */
    @JsonProperty("update_time")
    private String updateTime;
    /**
     * 学习单元信息
     */
    @JsonProperty("unit_info")
    private ILearningUnitVoImpl unitInfo;
    /**
     * 扩展属性
     */
    @JsonProperty("extra")
    private Map<String, Object> extra;
    /**
     * 所属应用
     */
    @JsonProperty("tenant")
    private ITenantVoImpl tenant;
    /**
     * 所属租户
     */
    @JsonProperty("override_tenant")
    private IOverrideTenantImpl overrideTenant;
    /**
     * 是否是必修课程
     */
    @JsonProperty("required")
    private Integer required;
    /**
     * 业务类型
     */
    @JsonProperty("business_type")
    private String businessType;
    /**
     * 数据来源
     */
    @JsonProperty("source")
    private String source;
    /**
     * PC端学习URL
     */
    @JsonProperty("web_detail_page_url")
    private String webDetailPageUrl;
    /**
     * 移动端学习URL
     */
    @JsonProperty("mobile_detail_page_url")
    private String mobileDetailPageUrl;

    /**
     * Instantiates a new IUserStudyUnitWithPageUrlVoImpl.
     */
    public IUserStudyUnitWithPageUrlVoImpl() {
    }

    /**
     * When Jackson fills the object, it uses the no-argument constructor, so any key missing from
     * the JSON leaves its field null. Getters here return that null unchanged.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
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
    public Long getUserId() {
        return userId;
    }

    @Override
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String getUnitType() {
        return unitType;
    }

    @Override
    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    /**
     * status, progress and required are boxed Integers, so a missing value reads as null rather
     * than 0. Callers that unbox them must check for null first.
     */
    @Override
    public Integer getStatus() {
        return status;
    }

    @Override
    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public Double getHadPeriod() {
        return hadPeriod;
    }

    @Override
    public void setHadPeriod(Double hadPeriod) {
        this.hadPeriod = hadPeriod;
    }

    @Override
    public Integer getProgress() {
        return progress;
    }

    @Override
    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    @Override
    public String getBeginTime() {
        return beginTime;
    }

    @Override
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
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
    public String getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getUpdateTime() {
        return updateTime;
    }

    @Override
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored ILearningUnitVoImpl itself, typed as the interface, not a copy. Changes
     * made through the returned object are seen by this record.
     */
    @Override
    public ILearningUnitVo getUnitInfo() {
        return unitInfo;
    }

    @Override
    public void setUnitInfo(ILearningUnitVo unitInfo) {
        // Null stays null, and an ILearningUnitVoImpl is kept as the same instance. Any other
        // ILearningUnitVo is copied into a new Impl, so later changes to the caller's object no
        // longer reach this record.
        this.unitInfo = ModuleHelper.iLearningUnitVoToILearningUnitVoImpl(unitInfo);
    }

    /**
     * Holds whatever JSON object arrived under "extra", with Jackson choosing the value types. The
     * same map reference is returned, so edits to it change this record.
     */
    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    @Override
    public void setExtra(Map<String, Object> extra) {
        // The caller's map is stored as given. If the caller modifies it afterwards, this record
        // and its equals and hashCode results change as well.
        this.extra = extra;
    }

    @Override
    public ITenantVo getTenant() {
        return tenant;
    }

    @Override
    public void setTenant(ITenantVo tenant) {
        // Follows the same rule as setUnitInfo. A tenant that is not an ITenantVoImpl is replaced
        // by a new Impl carrying only its app id, biz type and org id.
        this.tenant = ModuleHelper.iTenantVoToITenantVoImpl(tenant);
    }

    @Override
    public IOverrideTenant getOverrideTenant() {
        return overrideTenant;
    }

    @Override
    public void setOverrideTenant(IOverrideTenant overrideTenant) {
        // A non-Impl override tenant is copied into a new IOverrideTenantImpl with its three
        // override values. Null is stored as null.
        this.overrideTenant = ModuleHelper.iOverrideTenantToIOverrideTenantImpl(overrideTenant);
    }

    @Override
    public Integer getRequired() {
        return required;
    }

    @Override
    public void setRequired(Integer required) {
        this.required = required;
    }

    @Override
    public String getBusinessType() {
        return businessType;
    }

    @Override
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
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
    public String getWebDetailPageUrl() {
        return webDetailPageUrl;
    }

    @Override
    public void setWebDetailPageUrl(String webDetailPageUrl) {
        this.webDetailPageUrl = webDetailPageUrl;
    }

    @Override
    public String getMobileDetailPageUrl() {
        return mobileDetailPageUrl;
    }

    @Override
    public void setMobileDetailPageUrl(String mobileDetailPageUrl) {
        this.mobileDetailPageUrl = mobileDetailPageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass instead of instanceof, so a subclass instance never equals this class,
        // even with identical field values. This keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IUserStudyUnitWithPageUrlVoImpl that = (IUserStudyUnitWithPageUrlVoImpl) o;

        // Objects.equals treats two nulls as equal, and nested objects are compared with their own
        // equals. hadPeriod uses Double.equals, so 0.0 and -0.0 differ while two NaN values match.
        return Objects.equals(this.id, that.id)
                && Objects.equals(this.projectId, that.projectId)
                && Objects.equals(this.userId, that.userId)
                && Objects.equals(this.unitId, that.unitId)
                && Objects.equals(this.unitType, that.unitType)
                && Objects.equals(this.status, that.status)
                && Objects.equals(this.hadPeriod, that.hadPeriod)
                && Objects.equals(this.progress, that.progress)
                && Objects.equals(this.beginTime, that.beginTime)
                && Objects.equals(this.endTime, that.endTime)
                && Objects.equals(this.createTime, that.createTime)
                && Objects.equals(this.updateTime, that.updateTime)
                && Objects.equals(this.unitInfo, that.unitInfo)
                && Objects.equals(this.extra, that.extra)
                && Objects.equals(this.tenant, that.tenant)
                && Objects.equals(this.overrideTenant, that.overrideTenant)
                && Objects.equals(this.required, that.required)
                && Objects.equals(this.businessType, that.businessType)
                && Objects.equals(this.source, that.source)
                && Objects.equals(this.webDetailPageUrl, that.webDetailPageUrl)
                && Objects.equals(this.mobileDetailPageUrl, that.mobileDetailPageUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same 21 fields that equals compares, so equal records get equal hashes.
        // Because every field has a setter, changing one after the record is placed in a HashSet
        // or used as a HashMap key leaves it under its old hash.
        return Objects.hash(
                id
                , projectId
                , userId
                , unitId
                , unitType
                , status
                , hadPeriod
                , progress
                , beginTime
                , endTime
                , createTime
                , updateTime
                , unitInfo
                , extra
                , tenant
                , overrideTenant
                , required
                , businessType
                , source
                , webDetailPageUrl
                , mobileDetailPageUrl
        );
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes, while numbers, nested objects and the extra
        // map use their own toString. A null field therefore shows as 'null' when it is a string
        // and as null otherwise.
        return "IUserStudyUnitWithPageUrlVoImpl{"
                + "id='" + id + '\''
                + ", projectId=" + projectId
                + ", userId=" + userId
                + ", unitId='" + unitId + '\''
                + ", unitType='" + unitType + '\''
                + ", status=" + status
                + ", hadPeriod=" + hadPeriod
                + ", progress=" + progress
                + ", beginTime='" + beginTime + '\''
                + ", endTime='" + endTime + '\''
                + ", createTime='" + createTime + '\''
                + ", updateTime='" + updateTime + '\''
                + ", unitInfo=" + unitInfo
                + ", extra=" + extra
                + ", tenant=" + tenant
                + ", overrideTenant=" + overrideTenant
                + ", required=" + required
                + ", businessType='" + businessType + '\''
                + ", source='" + source + '\''
                + ", webDetailPageUrl='" + webDetailPageUrl + '\''
                + ", mobileDetailPageUrl='" + mobileDetailPageUrl + '\''
                + '}';
    }
}
