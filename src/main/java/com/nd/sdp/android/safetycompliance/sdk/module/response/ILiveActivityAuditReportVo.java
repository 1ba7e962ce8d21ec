/*
 * Declares the read/write view of a live-stream report audit record that callers receive. The
 * package-private ILiveActivityAuditReportVoImpl in this package holds the data, and
 * ResponseHelper builds it from JSON. Every property is a boxed or reference type, so any getter
 * may return null when nothing assigned that value.
 */
package com.nd.sdp.android.safetycompliance.sdk.module.response;

import java.util.Date;
import java.util.List;

/**
 * 直播举报审核返回对象
 */
public interface ILiveActivityAuditReportVo {

    String getId();

    void setId(String id);

    public String getLiveActivityId();

    public void  setLiveActivityId(String liveActivityId);

    public String getConferenceId();

    public void setConferenceId(String conferenceId);

    public Long getLiveCreateUser();

    public void setLiveCreateUser(Long liveCreateUser) ;

    public String getLiveCreateUserName();

    public void setLiveCreateUserName(String liveCreateUserName);

    public Long getReportUserId() ;

    public void setReportUserId(Long reportUserId) ;

    public String getReportUserName() ;

    public void setReportUserName(String reportUserName);

    public Date getCreateTime() ;

    public void setCreateTime(Date createTime);

    public Integer getProcessStatus() ;

    public void setProcessStatus(Integer processStatus) ;

    public String getReportRemark() ;

    public void setReportRemark(String reportRemark) ;

    public String getReportReason() ;

    public void setReportReason(String reportReason) ;

    /**
     * The implementation returns the same list object it stores, so changes made through the
     * returned list show up in the record itself.
     */
    public List<String> getPicUrls() ;

    public void setPicUrls(List<String> picUrls) ;
    public Boolean getLiveIsDeleted() ;

    public void setLiveIsDeleted(Boolean liveIsDeleted) ;

    public String getProviderCode() ;
    public void setProviderCode(String providerCode);

    public String getMonitorUrl() ;

    public void setMonitorUrl(String monitorUrl);

}
