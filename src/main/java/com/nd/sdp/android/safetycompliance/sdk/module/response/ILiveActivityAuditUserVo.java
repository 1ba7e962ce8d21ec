/*
 * Declares the read/write view of a live-stream creator's ban record, returned by ResponseHelper
 * and backed by the package-private ILiveActivityAuditUserVoImpl. Every property is a wrapper or
 * reference type, so any getter may return null.
 */
package com.nd.sdp.android.safetycompliance.sdk.module.response;

import java.util.Date;

public interface ILiveActivityAuditUserVo {
    String getId();

    void setId(String id);

    String getLiveCreateUserName();

    void setLiveCreateUserName(String liveCreateUserName);

    Long getLiveCreateUser();

    void setLiveCreateUser(Long liveCreateUser);

    Date getBannedStartTime();

    void setBannedStartTime(Date bannedStartTime);

    Date getBannedEndTime();

    void setBannedEndTime(Date bannedEndTime);

    Integer getBannedDays();

    void setBannedDays(Integer bannedDays);

    Integer getBannedStatus();

    void setBannedStatus(Integer bannedStatus);

    String getBannedReason();

    void setBannedReason(String bannedReason);

}
