/*
 * Holds one live-stream creator's ban record as the package-private implementation of
 * ILiveActivityAuditUserVo. ResponseHelper builds it by passing this class to
 * JsonUtils.jsonToObject. The @JsonProperty names bind snake_case keys such as banned_end_time to
 * the fields, and each field stays null until a setter or the parsed JSON fills it. equals,
 * hashCode and toString each cover the same eight fields, so a new property has to be added to all
 * three as well as to the interface's accessor pair.
 */
package com.nd.sdp.android.safetycompliance.sdk.module.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

class ILiveActivityAuditUserVoImpl implements ILiveActivityAuditUserVo, Serializable {

    @JsonProperty( "id")
    public String id;

    @JsonProperty( "live_create_user_name")
    private String liveCreateUserName;

    @JsonProperty( "live_create_user")
    private Long liveCreateUser;

    /**
     * Start time, end time and day count arrive as independent keys. Nothing here checks that
     * bannedEndTime falls after bannedStartTime, or that bannedDays matches the gap between them.
     */
    @JsonProperty( "banned_start_time")
    private Date bannedStartTime;

    @JsonProperty( "banned_end_time")
    private Date bannedEndTime;

    @JsonProperty( "banned_days")
    private Integer bannedDays;

    @JsonProperty( "banned_status")
    private Integer bannedStatus;

    @JsonProperty( "banned_reason")
    private String bannedReason;

    /**
     * The public no-argument constructor gives the JSON mapper an empty instance to fill from the
     * parsed keys.
     */
    public ILiveActivityAuditUserVoImpl() {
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
    public String getLiveCreateUserName() {
        return liveCreateUserName;
    }

    @Override
    public void setLiveCreateUserName(String liveCreateUserName) {
        this.liveCreateUserName = liveCreateUserName;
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
    public Date getBannedStartTime() {
        return bannedStartTime;
    }

    @Override
    public void setBannedStartTime(Date bannedStartTime) {
        this.bannedStartTime = bannedStartTime;
    }

    @Override
    public Date getBannedEndTime() {
        return bannedEndTime;
    }

    @Override
    public void setBannedEndTime(Date bannedEndTime) {
        this.bannedEndTime = bannedEndTime;
    }

    @Override
    public Integer getBannedDays() {
        return bannedDays;
    }

    @Override
    public void setBannedDays(Integer bannedDays) {
        this.bannedDays = bannedDays;
    }

    @Override
    public Integer getBannedStatus() {
        return bannedStatus;
    }

    @Override
    public void setBannedStatus(Integer bannedStatus) {
        this.bannedStatus = bannedStatus;
    }

    @Override
    public String getBannedReason() {
        return bannedReason;
    }

    @Override
    public void setBannedReason(String bannedReason) {
        this.bannedReason = bannedReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the check uses getClass, a subclass instance never equals this class, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ILiveActivityAuditUserVoImpl that = (ILiveActivityAuditUserVoImpl) o;
        // All eight fields take part, and two nulls count as equal. So two ban records for the
        // same creator that differ only in bannedStatus are unequal.
        return Objects.equals(id, that.id) &&
                Objects.equals(liveCreateUserName, that.liveCreateUserName) &&
                Objects.equals(liveCreateUser, that.liveCreateUser) &&
                Objects.equals(bannedStartTime, that.bannedStartTime) &&
                Objects.equals(bannedEndTime, that.bannedEndTime) &&
                Objects.equals(bannedDays, that.bannedDays) &&
                Objects.equals(bannedStatus, that.bannedStatus) &&
                Objects.equals(bannedReason, that.bannedReason);
    }

    /**
     * Uses the same eight fields as equals, so equal records always hash alike. Mutating a stored
     * Date in place changes the hash of a record already held in a hash-based collection.
     */
    @Override
    public int hashCode() {

        return Objects.hash(id, liveCreateUserName, liveCreateUser, bannedStartTime, bannedEndTime, bannedDays, bannedStatus, bannedReason);
    }

    /**
     * Only id, liveCreateUserName and bannedReason are quoted. For example, bannedDays 7 prints as
     * bannedDays=7, and each Date prints through Date.toString.
     */
    @Override
    public String toString() {
        return "ILiveActivityAuditUserVoImpl{" +
                "id='" + id + '\'' +
                ", liveCreateUserName='" + liveCreateUserName + '\'' +
                ", liveCreateUser=" + liveCreateUser +
                ", bannedStartTime=" + bannedStartTime +
                ", bannedEndTime=" + bannedEndTime +
                ", bannedDays=" + bannedDays +
                ", bannedStatus=" + bannedStatus +
                ", bannedReason='" + bannedReason + '\'' +
                '}';
    }
}
