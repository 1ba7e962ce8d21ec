/*
 * Jackson-bound, Serializable model of one room of an offline exam. It carries the room's
 * schedule, place, status and the current user's relation to it, namely room membership, enrolment
 * voucher, scan permission, enrolment type and the per-room evaluation in roomUser. Every field is
 * read-only after deserialization. Primitive fields default to 0 or false when their key is
 * absent, so a missing room_status reads as stand-by and a missing enroll_type reads as
 * ENROLL_TYPE_NO_NEED.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OfflineExamRoomDetail implements Serializable {

    /**
     * Possible values of roomStatus. They mirror the exam-level status codes 0, 1 and 2 in
     * OfflineExamDetail.
     */
    public static final int ROOM_STATUS_STAND_BY = 0;
    public static final int ROOM_STATUS_ONGOING = 1;
    public static final int ROOM_STATUS_END = 2;

    /**
     * 报名方式：无需报名
     */
    public static final int ENROLL_TYPE_NO_NEED = 0;

    @JsonProperty("id")
    private String id;
    @JsonProperty("offline_exam_id")
    private String offlineExamId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("location")
    private String location;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("detail_location")
    private String detailLocation;
    @JsonProperty("enable")
    private boolean enable;
    @JsonProperty("sort_number")
    private int sortNumber;
    @JsonProperty("create_user_id")
    private long createUserId;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_user_id")
    private long updateUserId;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("context_id")
    private String contextId;

    /**
     * 当前用户是否在考场中
     */
    @JsonProperty("is_room_user")
    private boolean isRoomUser;

    /**
     * 用户有无报名凭证
     */
    @JsonProperty("has_enroll_voucher")
    private boolean hasEnrollVoucher;
    /**
     * 可否扫描用户二维码签到
     */
    @JsonProperty("can_scan_user_enroll_voucher")
    private boolean canScanUserEnrollVoucher;
    /**
     * 考场状态，0待开始，1进行中，2已结束
     */
    @JsonProperty("room_status")
    private int roomStatus;

    /**
     * 用户在当前考场的考评
     */
    @JsonProperty("room_user_vo")
    private OfflineRoomUser roomUser;

    /**
     * 用户报名方式。0：无需报名
     */
    @JsonProperty("enroll_type")
    private int enrollType;

    public String getId() {
        return id;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDetailLocation() {
        return detailLocation;
    }

    public boolean getIsEnable() {
        return enable;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getContextId() {
        return contextId;
    }

    public boolean getIsRoomUser() {
        return isRoomUser;
    }

    public boolean getHasEnrollVoucher() {
        return hasEnrollVoucher;
    }

    public boolean getCanScanUserEnrollVoucher() {
        return canScanUserEnrollVoucher;
    }

    /**
     * Compare the result with the ROOM_STATUS constants. The value comes straight from
     * room_status, with no check that it is in range 0 to 2.
     */
    public int getRoomStatus() {
        return roomStatus;
    }

    /**
     * Returns 0, equal to ENROLL_TYPE_NO_NEED, both when the server sends 0 and when enroll_type
     * is missing.
     */
    public int getEnrollType() {
        return enrollType;
    }

    /**
     * Per-room evaluation of the current user. Its score and passed are boxed, so callers must
     * null-check them before unboxing.
     */
    public OfflineRoomUser getRoomUser() {
        return roomUser;
    }
}
