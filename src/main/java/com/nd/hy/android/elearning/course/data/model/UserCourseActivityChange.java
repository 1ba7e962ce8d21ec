/*
 * Gson model of a course activity event: an event_code string plus a nested event_value object
 * that names the user, project, custom item and target the event concerns. Gson fills the private
 * fields by their SerializedName keys, or by the field name itself where there is no annotation,
 * and the accessors give plain get and set access. Both classes implement Serializable, and the
 * nested bean must stay Serializable for an outer instance that holds one to serialise.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCourseActivityChange implements Serializable {

    @SerializedName("event_code")
    private String eventCode;
    @SerializedName("event_value")
    private EventValueBean eventValue;

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public EventValueBean getEventValue() {
        return eventValue;
    }

    public void setEventValue(EventValueBean eventValue) {
        this.eventValue = eventValue;
    }

    public static class EventValueBean implements Serializable {

        /**
         * Has no SerializedName, so Gson matches the JSON key id by the field name; renaming this
         * field changes the key that is read.
         */
        private String id;
        @SerializedName("business_course_id")
        private String businessCourseId;
        /**
         * projectId and userId are long, so JSON ids beyond the int range still fit; a missing key
         * leaves them at 0.
         */
        @SerializedName("project_id")
        private long projectId;
        @SerializedName("custom_id")
        private String customId;
        @SerializedName("custom_type")
        private String customType;
        @SerializedName("user_id")
        private long userId;
        /**
         * targetType is an int code while targetId is a string; a missing target_type reads as 0,
         * which can't be told apart from a real 0 code.
         */
        @SerializedName("target_type")
        private int targetType;
        @SerializedName("target_id")
        private String targetId;
        @SerializedName("current_session_id")
        private String currentSessionId;
        /**
         * Like id, status has no SerializedName, so the JSON key must be exactly status; if it is
         * absent the value stays 0.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusinessCourseId() {
            return businessCourseId;
        }

        public void setBusinessCourseId(String businessCourseId) {
            this.businessCourseId = businessCourseId;
        }

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public String getCustomType() {
            return customType;
        }

        public void setCustomType(String customType) {
            this.customType = customType;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getCurrentSessionId() {
            return currentSessionId;
        }

        public void setCurrentSessionId(String currentSessionId) {
            this.currentSessionId = currentSessionId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
