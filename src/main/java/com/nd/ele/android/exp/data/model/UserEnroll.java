/*
 * Data holders for a user's enrollment record, filled by Jackson through fields mapped with
 * JsonProperty and read only through getters. The outer record holds review data (audit time and
 * auditor), a comment and a status. It nests a UserEnrollForm, which in turn nests Settings.
 * Record and form ids arrive as strings, while user ids and creator or updater ids are longs, so a
 * missing numeric key reads as 0 and a missing string reads as null.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserEnroll {

    /**
     * The nested object under the user_enroll_form key; it repeats the owner, unit and timestamp
     * fields at its own level.
     */
    public static class UserEnrollForm {

        @JsonProperty("create_time")
        private String createTime;

        @JsonProperty("create_user")
        private long createUser;

        @JsonProperty("id")
        private String id;

        @JsonProperty("settings")
        private Settings settings;

        @JsonProperty("unit_id")
        private String unitId;

        @JsonProperty("update_time")
        private String updateTime;

        @JsonProperty("update_user")
        private long updateUser;

        @JsonProperty("user_enroll_id")
        private String userEnrollId;

        @JsonProperty("user_id")
        private long userId;

        public Settings getSettings() {
            return settings;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public long getUpdateUser() {
            return updateUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getUserId() {
            return userId;
        }

        public String getId() {
            return id;
        }

        public long getCreateUser() {
            return createUser;
        }

        public String getUserEnrollId() {
            return userEnrollId;
        }

        public String getUnitId() {
            return unitId;
        }
    }

    /**
     * Declares no properties, so a settings value from the JSON becomes an instance that carries
     * no data.
     */
    public static class Settings {

    }

    /**
     * Timestamps are kept as raw strings and are not parsed here.
     */
    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("audit_time")
    private String auditTime;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("update_user")
    private long updateUser;

    @JsonProperty("audit_user_id")
    private long auditUserId;

    /**
     * Null when the JSON has no user_enroll_form key.
     */
    @JsonProperty("user_enroll_form")
    private UserEnrollForm userEnrollForm;

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("project_id")
    private long projectId;

    @JsonProperty("comment")
    private String comment;

    @JsonProperty("id")
    private String id;

    @JsonProperty("create_user")
    private long createUser;

    @JsonProperty("unit_id")
    private String unitId;

    /**
     * A raw integer; the meaning of each value is not defined in this class.
     */
    @JsonProperty("status")
    private int status;

    public String getCreateTime() {
        return createTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public long getAuditUserId() {
        return auditUserId;
    }

    public UserEnrollForm getUserEnrollForm() {
        return userEnrollForm;
    }

    public long getUserId() {
        return userId;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getStatus() {
        return status;
    }
}
