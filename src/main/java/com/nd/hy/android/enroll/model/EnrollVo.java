/*
 * Enrollment settings as nested inside EnrollEntranceInfo, mapped by Jackson from the same
 * snake_case keys Enroll uses. Every numeric field here is an Integer or Long, so an absent key
 * stays null and can be told apart from 0. Unboxing a null getter result into int or long, as in
 * getEnrollAuditType() == 1, throws NullPointerException.
 */
package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EnrollVo {

    /**
     * Codes for enrollAuditType. Check the getter for null before comparing it with ==, since that
     * comparison unboxes.
     */
    public static final int ENROLL_AUDIT_TYPE_NOAUDITING  = 0;//无需审核
    public static final int ENROLL_AUDIT_TYPE_NEEDAUDITING  = 1;//需要审核

    /**
     * Codes for enrollTimeLimitType. Only these two values are named here.
     */
    public static final int ENROLL_TIME_LIMIT_TYPE_UNLIMITED = 0;//不限制报名时间
    public static final int ENROLL_TIME_LIMIT_TYPE_TIME = 1;//限制报名时间


    /**
     * Codes for enrollFormType. They carry the same numbers, 0 and 1, as the form-type constants
     * in Enroll.
     */
    public static final int ENROLL_FORM_TYPE_NOFORM  = 0;//无需填写报名表
    public static final int ENROLL_FORM_TYPE_NEEDFORM  = 1;//需要填写报名表


    @JsonProperty("unit_id")
    private String unitId;

    @JsonProperty("enroll_type")
    private Integer enrollType;

    @JsonProperty("enroll_audit_type")
    private Integer enrollAuditType;

    @JsonProperty("enroll_time_limit_type")
    private Integer enrollTimeLimitType;

    /**
     * Times stay raw strings, as in Enroll; nothing here parses or validates them.
     */
    @JsonProperty("enroll_start_time")
    private String enrollStartTime;

    @JsonProperty("enroll_end_time")
    private String enrollEndTime;

    @JsonProperty("enroll_num_limit")
    private Integer enrollNumLimit;

    @JsonProperty("enroll_attention")
    private String enrollAttention;

    @JsonProperty("enroll_form_type")
    private Integer enrollFormType;

    @JsonProperty("enroll_access_link")
    private String enrollAccessLink;

    /**
     * Long wrappers, so a missing project or user id is null rather than 0.
     */
    @JsonProperty("project_id")
    private Long projectId;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("create_user")
    private Long createUser;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("update_user")
    private Long updateUser;


    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public Integer getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(Integer enrollType) {
        this.enrollType = enrollType;
    }

    public Integer getEnrollAuditType() {
        return enrollAuditType;
    }

    public void setEnrollAuditType(Integer enrollAuditType) {
        this.enrollAuditType = enrollAuditType;
    }

    public Integer getEnrollTimeLimitType() {
        return enrollTimeLimitType;
    }

    public void setEnrollTimeLimitType(Integer enrollTimeLimitType) {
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

    public Integer getEnrollNumLimit() {
        return enrollNumLimit;
    }

    public void setEnrollNumLimit(Integer enrollNumLimit) {
        this.enrollNumLimit = enrollNumLimit;
    }

    public String getEnrollAttention() {
        return enrollAttention;
    }

    public void setEnrollAttention(String enrollAttention) {
        this.enrollAttention = enrollAttention;
    }

    public Integer getEnrollFormType() {
        return enrollFormType;
    }

    public void setEnrollFormType(Integer enrollFormType) {
        this.enrollFormType = enrollFormType;
    }

    public String getEnrollAccessLink() {
        return enrollAccessLink;
    }

    public void setEnrollAccessLink(String enrollAccessLink) {
        this.enrollAccessLink = enrollAccessLink;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Long createUser) {
        this.createUser = createUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Long updateUser) {
        this.updateUser = updateUser;
    }
}
