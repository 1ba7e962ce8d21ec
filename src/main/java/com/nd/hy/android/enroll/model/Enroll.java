/*
 * Mutable record of an enrollment's settings, mapped by Jackson from snake_case JSON keys onto
 * primitive fields. Because the fields are primitives, a key missing from the JSON leaves 0, 0L or
 * 0.0 rather than null. EnrollVo carries the same keys in wrapper types instead. All times are
 * kept as raw strings and are neither parsed nor checked here.
 */
package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Enroll {
    /**
     * Values for enrollFormType. Because the field is an int that defaults to 0, an absent
     * enroll_form_type reads as ENROLL_FORM_TYPE_NO_NEEDFORM.
     */
    public static final int ENROLL_FORM_TYPE_NO_NEEDFORM = 0;//不需要填写报名表
    public static final int ENROLL_FORM_TYPE_NEEDFORM    = 1;//需要填写报名表


    @JsonProperty("unit_id")
    private String unitId;

    /**
     * No constants for enrollType, enrollAuditType or enrollTimeLimitType are declared here.
     * EnrollVo declares the audit and time-limit codes.
     */
    @JsonProperty("enroll_type")
    private int enrollType;

    @JsonProperty("enroll_audit_type")
    private int enrollAuditType;

    @JsonProperty("enroll_time_limit_type")
    private int enrollTimeLimitType;

    /**
     * Start and end are stored exactly as received, so any format or order check between them has
     * to happen where they are read.
     */
    @JsonProperty("enroll_start_time")
    private String enrollStartTime;

    @JsonProperty("enroll_end_time")
    private String enrollEndTime;

    @JsonProperty("enroll_num_limit")
    private int enrollNumLimit;

    @JsonProperty("enroll_attention")
    private String enrollAttention;

    @JsonProperty("enroll_form_type")
    private int enrollFormType;

    /**
     * Held as a binary double, so an amount such as 0.1 is stored only approximately. Any exact
     * comparison or summing of amounts should take that into account.
     */
    @JsonProperty("payment_amount")
    private double paymentAmount;

    @JsonProperty("enroll_access_link")
    private String enrollAccessLink;

    /**
     * The project and user ids are longs, so ids beyond the int range fit, and an absent id reads
     * as 0.
     */
    @JsonProperty("project_id")
    private long projectId;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("create_user")
    private long createUser;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("update_user")
    private long updateUser;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(int enrollType) {
        this.enrollType = enrollType;
    }

    public int getEnrollAuditType() {
        return enrollAuditType;
    }

    public void setEnrollAuditType(int enrollAuditType) {
        this.enrollAuditType = enrollAuditType;
    }

    public int getEnrollTimeLimitType() {
        return enrollTimeLimitType;
    }

    public void setEnrollTimeLimitType(int enrollTimeLimitType) {
        this.enrollTimeLimitType = enrollTimeLimitType;
    }

    public String getEnrollStartTime() {
        return enrollStartTime;
    }

    public void setEnrollStartTime(String enrollStartTime) {
        this.enrollStartTime = enrollStartTime;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public void setEnrollEndTime(String enrollEndTime) {
        this.enrollEndTime = enrollEndTime;
    }

    public int getEnrollNumLimit() {
        return enrollNumLimit;
    }

    public void setEnrollNumLimit(int enrollNumLimit) {
        this.enrollNumLimit = enrollNumLimit;
    }

    public String getEnrollAttention() {
        return enrollAttention;
    }

    public void setEnrollAttention(String enrollAttention) {
        this.enrollAttention = enrollAttention;
    }

    public int getEnrollFormType() {
        return enrollFormType;
    }

    public void setEnrollFormType(int enrollFormType) {
        this.enrollFormType = enrollFormType;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getEnrollAccessLink() {
        return enrollAccessLink;
    }

    public void setEnrollAccessLink(String enrollAccessLink) {
        this.enrollAccessLink = enrollAccessLink;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }
}
