/*
 * Read-only record of enrollment settings, bound from JSON by key, with a getter for every field
 * and no setters.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Enroll {

    /**
     * Times are kept as the raw strings from JSON. Nothing here parses them, so callers must
     * handle the format.
     */
    @JsonProperty("enroll_start_time")
    private String enrollStartTime;
    @JsonProperty("create_time")
    private String createTime;
    /**
     * Primitive numeric fields default to 0 when their key is absent, so a stored 0 cannot be told
     * apart from a missing value.
     */
    @JsonProperty("enroll_num_limit")
    private long enrollNumLimit;
    @JsonProperty("enroll_access_link")
    private String enrollAccessLink;
    /**
     * The form, type and time-limit type codes are plain ints with no named constants in this
     * class.
     */
    @JsonProperty("enroll_form_type")
    private int enrollFormType;
    @JsonProperty("enroll_type")
    private int enrollType;
    @JsonProperty("enroll_time_limit_type")
    private int enrollTimeLimitType;
    @JsonProperty("update_time")
    private String updateTime;
    /**
     * User ids are held as numbers, while unit_id below is a string.
     */
    @JsonProperty("update_user")
    private long updateUser;
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("enroll_attention")
    private String enrollAttention;
    @JsonProperty("enroll_end_time")
    private String enrollEndTime;
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("enroll_audit_type")
    private long enrollAuditType;

    public String getCreateTime() {
        return createTime;
    }

    public String getEnrollStartTime() {
        return enrollStartTime;
    }

    public long getEnrollNumLimit() {
        return enrollNumLimit;
    }

    public String getEnrollAccessLink() {
        return enrollAccessLink;
    }

    public int getEnrollFormType() {
        return enrollFormType;
    }

    public int getEnrollType() {
        return enrollType;
    }

    public int getEnrollTimeLimitType() {
        return enrollTimeLimitType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getEnrollAttention() {
        return enrollAttention;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getUnitId() {
        return unitId;
    }

    public long getEnrollAuditType() {
        return enrollAuditType;
    }
}
