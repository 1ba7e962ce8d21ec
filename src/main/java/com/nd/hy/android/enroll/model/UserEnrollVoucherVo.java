/*
 * Maps one enrolment voucher from JSON. It is the object VerifyEnrollStore emits and the one
 * nested in UcUserEnrollVoucherVo. Each field is bound to the snake_case key in its annotation,
 * and the accessors are plain reads and writes.
 */
package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserEnrollVoucherVo {

    @JsonProperty("id")
    private String id;

    @JsonProperty("unit_id")
    private String unitId;

    /**
     * This is a primitive long, so a missing key leaves 0 rather than null, and code cannot tell
     * an absent user id from 0.
     */
    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("h5_qrcode")
    private String h5Qrcode;

    @JsonProperty("verify_qrcode")
    private String verifyQrcode;

    /**
     * Kept as a raw int that the shown code gives no meaning to; an absent key reads as 0.
     */
    @JsonProperty("status")
    private int status;

    @JsonProperty("verifier")
    private long verifier;

    /**
     * Stored as the string the server sends, not parsed into a date.
     */
    @JsonProperty("verifier_time")
    private String verifierTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getH5Qrcode() {
        return h5Qrcode;
    }

    public void setH5Qrcode(String h5Qrcode) {
        this.h5Qrcode = h5Qrcode;
    }

    public String getVerifyQrcode() {
        return verifyQrcode;
    }

    public void setVerifyQrcode(String verifyQrcode) {
        this.verifyQrcode = verifyQrcode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getVerifier() {
        return verifier;
    }

    public void setVerifier(long verifier) {
        this.verifier = verifier;
    }

    public String getVerifierTime() {
        return verifierTime;
    }

    public void setVerifierTime(String verifierTime) {
        this.verifierTime = verifierTime;
    }
}
