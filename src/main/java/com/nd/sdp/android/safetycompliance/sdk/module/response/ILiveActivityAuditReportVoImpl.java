/*
 * Holds one live-stream report audit record as the concrete class behind
 * ILiveActivityAuditReportVo. It is package-private, so code outside this package reaches it only
 * through that interface, and ResponseHelper creates it by passing this class to
 * JsonUtils.jsonToObject. Every field starts null and keeps that value until a setter or the
 * parsed JSON assigns one. equals, hashCode and toString each walk the same fifteen fields, so a
 * new property must be added to all three as well as to the accessor pair.
 */
package com.nd.sdp.android.safetycompliance.sdk.module.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

class ILiveActivityAuditReportVoImpl implements ILiveActivityAuditReportVo, Serializable {

    @JsonProperty( "id")
    private String id;

    @JsonProperty( "live_activity_id")
    private String liveActivityId;

    @JsonProperty("conference_id")
    private String conferenceId;

    /**
     * Boxed Long and Integer, rather than primitives, let a null value be kept as null instead of
     * being forced to a number.
     */
    @JsonProperty( "live_create_user")
    private Long liveCreateUser;

    @JsonProperty( "live_create_user_name")
    private String liveCreateUserName;

    @JsonProperty( "report_user_id")
    private Long reportUserId;

    @JsonProperty( "report_user_name")
    private String reportUserName;

    @JsonProperty( "create_time")
    private Date createTime;

    @JsonProperty( "process_status")
    private Integer processStatus;

    @JsonProperty( "report_remark")
    private String reportRemark;

    @JsonProperty( "report_reason")
    private String reportReason;

    @JsonProperty( "pic_urls")
    private List<String> picUrls;
    /**
     * Boolean rather than boolean, so three states are possible: true, false, or null when unset.
     */
    @JsonProperty("live_is_deleted")
    private Boolean liveIsDeleted;

    @JsonProperty("provider_code")
    private String providerCode;

    @JsonProperty("monitor_url")
    private String monitorUrl;

    /**
     * A public no-argument constructor lets the JSON mapper create an empty instance before
     * assigning fields from the JSON keys.
     */
    public ILiveActivityAuditReportVoImpl() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getLiveActivityId() {
        return liveActivityId;
    }

    @Override
    public void setLiveActivityId(String liveActivityId) {
        this.liveActivityId = liveActivityId;
    }

    @Override
    public String getConferenceId() {
        return conferenceId;
    }

    @Override
    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public Long getLiveCreateUser() {
        return liveCreateUser;
    }

    @Override
    public void setLiveCreateUser(Long liveCreateUser) {
        this.liveCreateUser = liveCreateUser;
    }

    @Override
    public String getLiveCreateUserName() {
        return liveCreateUserName;
    }

    @Override
    public void setLiveCreateUserName(String liveCreateUserName) {
        this.liveCreateUserName = liveCreateUserName;
    }

    @Override
    public Long getReportUserId() {
        return reportUserId;
    }

    @Override
    public void setReportUserId(Long reportUserId) {
        this.reportUserId = reportUserId;
    }

    @Override
    public String getReportUserName() {
        return reportUserName;
    }

    @Override
    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    @Override
    public Date getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public Integer getProcessStatus() {
        return processStatus;
    }

    @Override
    public void setProcessStatus(Integer processStatus) {
        this.processStatus = processStatus;
    }

    @Override
    public String getReportRemark() {
        return reportRemark;
    }

    @Override
    public void setReportRemark(String reportRemark) {
        this.reportRemark = reportRemark;
    }

    @Override
    public String getReportReason() {
        return reportReason;
    }

    @Override
    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }

    @Override
    public List<String> getPicUrls() {
        return picUrls;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list also change this
     * record's equality and hash code.
     */
    @Override
    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    @Override
    public Boolean getLiveIsDeleted() {
        return liveIsDeleted;
    }

    @Override
    public void setLiveIsDeleted(Boolean liveIsDeleted) {
        this.liveIsDeleted = liveIsDeleted;
    }

    @Override
    public String getProviderCode() {
        return providerCode;
    }

    @Override
    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    @Override
    public String getMonitorUrl() {
        return monitorUrl;
    }

    @Override
    public void setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;
    }

    /**
     * Two records are equal only when all fifteen fields match. For example, picUrls [a, b] and
     * [b, a] make records unequal, because List equality depends on order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass rather than instanceof means a subclass instance never equals an
        // instance of this class, even when all fields are identical.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ILiveActivityAuditReportVoImpl that = (ILiveActivityAuditReportVoImpl) o;
        // Objects.equals treats two nulls as equal, so two freshly constructed records with no
        // fields set compare equal.
        return Objects.equals(id, that.id) &&
                Objects.equals(liveActivityId, that.liveActivityId) &&
                Objects.equals(conferenceId, that.conferenceId) &&
                Objects.equals(liveCreateUser, that.liveCreateUser) &&
                Objects.equals(liveCreateUserName, that.liveCreateUserName) &&
                Objects.equals(reportUserId, that.reportUserId) &&
                Objects.equals(reportUserName, that.reportUserName) &&
                Objects.equals(createTime, that.createTime) &&
                Objects.equals(processStatus, that.processStatus) &&
                Objects.equals(reportRemark, that.reportRemark) &&
                Objects.equals(reportReason, that.reportReason) &&
                Objects.equals(picUrls, that.picUrls) &&
                Objects.equals(liveIsDeleted, that.liveIsDeleted) &&
                Objects.equals(providerCode, that.providerCode) &&
                Objects.equals(monitorUrl, that.monitorUrl);
    }

    /**
     * Hashes the same fields as equals, so equal records hash alike, and a null field contributes
     * 0. Changing picUrls or createTime in place after the record is put in a hash-based
     * collection changes its hash, and lookups there then stop finding it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, liveActivityId, conferenceId, liveCreateUser, liveCreateUserName, reportUserId, reportUserName, createTime, processStatus, reportRemark, reportReason, picUrls, liveIsDeleted, providerCode, monitorUrl);
    }

    /**
     * String fields are wrapped in single quotes and the other fields are not. For example, id
     * "r1" with processStatus 2 prints as id='r1', processStatus=2, and a null String prints as
     * 'null', which looks the same as the text null.
     */
    @Override
    public String toString() {
        return "ILiveActivityAuditReportVoImpl{" +
                "id='" + id + '\'' +
                ", liveActivityId='" + liveActivityId + '\'' +
                ", conferenceId='" + conferenceId + '\'' +
                ", liveCreateUser=" + liveCreateUser +
                ", liveCreateUserName='" + liveCreateUserName + '\'' +
                ", reportUserId=" + reportUserId +
                ", reportUserName='" + reportUserName + '\'' +
                ", createTime=" + createTime +
                ", processStatus=" + processStatus +
                ", reportRemark='" + reportRemark + '\'' +
                ", reportReason='" + reportReason + '\'' +
                ", picUrls=" + picUrls +
                ", liveIsDeleted=" + liveIsDeleted +
                ", providerCode='" + providerCode + '\'' +
                ", monitorUrl='" + monitorUrl + '\'' +
                '}';
    }
}
