/*
 * Gson model of a course progress event that pairs event_code with a nested event_value carrying
 * one user's progress figures for one course. Every field in the nested bean has a SerializedName
 * key, so Java names can change without altering the JSON. Primitive fields read as 0 when a key
 * is absent, so a zero progress or count can't be told apart from a missing one.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCourseProgressChange implements Serializable {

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

        @SerializedName("effective_time")
        private int effectiveTime;
        @SerializedName("course_id")
        private String courseId;
        /**
         * progressPercent is a plain int; nothing here limits it to the 0 to 100 range.
         */
        @SerializedName("progress_percent")
        private int progressPercent;
        @SerializedName("pass_status")
        private int passStatus;
        @SerializedName("finish_resource_count")
        private int finishResourceCount;
        /**
         * user_id is read as a long, the same type as userId in the activity event.
         */
        @SerializedName("user_id")
        private long userId;
        /**
         * effectivePeriod is a float, so fractional values from the JSON are kept, whereas the int
         * fields such as effectiveTime take only whole numbers.
         */
        @SerializedName("effective_period")
        private float effectivePeriod;

        public int getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(int effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getProgressPercent() {
            return progressPercent;
        }

        public void setProgressPercent(int progressPercent) {
            this.progressPercent = progressPercent;
        }

        public int getPassStatus() {
            return passStatus;
        }

        public void setPassStatus(int passStatus) {
            this.passStatus = passStatus;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getFinishResourceCount() {
            return finishResourceCount;
        }

        public void setFinishResourceCount(int finishResourceCount) {
            this.finishResourceCount = finishResourceCount;
        }

        public float getEffectivePeriod() {
            return effectivePeriod;
        }

        public void setEffectivePeriod(float effectivePeriod) {
            this.effectivePeriod = effectivePeriod;
        }
    }
}
