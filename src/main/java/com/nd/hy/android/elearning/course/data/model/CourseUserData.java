/*
 * Holds one user's state in one course as read from JSON: Jackson fills each field from the
 * snake_case key named in its @JsonProperty, for example progress_percent into progressPercent.
 * The class only stores values, and its getters and setters do no checking or conversion.
 * Implementing Serializable lets instances go through Java serialization.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CourseUserData implements Serializable {

    /**
     * The annotations fix the JSON keys, so renaming a field leaves its key unchanged, while
     * editing an annotation changes which key fills the field.
     */
    @JsonProperty("course_id")
    private String courseId;
    /**
     * Numeric and boolean fields are primitives, so a key missing from the JSON leaves 0 or false
     * here rather than null.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("effective_time")
    private int effectiveTime;
    @JsonProperty("effective_period")
    private int effectivePeriod;
    @JsonProperty("effective_period_raw")
    private int effectivePeriodRaw;
    @JsonProperty("progress_percent")
    private int progressPercent;
    @JsonProperty("progress_status")
    private int progressStatus;
    @JsonProperty("finish_resource_count")
    private int finishResourceCount;
    /**
     * Start and end times stay as raw text; nothing in this class parses them into dates.
     */
    @JsonProperty("course_start_time")
    private String courseStartTime;
    @JsonProperty("course_end_time")
    private String courseEndTime;
    @JsonProperty("status_code")
    private int statusCode;
    @JsonProperty("is_accessed")
    private boolean isAccessed;
    @JsonProperty("pass_status")
    private int passStatus;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getEffectivePeriod() {
        return effectivePeriod;
    }

    public void setEffectivePeriod(int effectivePeriod) {
        this.effectivePeriod = effectivePeriod;
    }

    public int getEffectivePeriodRaw() {
        return effectivePeriodRaw;
    }

    public void setEffectivePeriodRaw(int effectivePeriodRaw) {
        this.effectivePeriodRaw = effectivePeriodRaw;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    public void setFinishResourceCount(int finishResourceCount) {
        this.finishResourceCount = finishResourceCount;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Boolean getter in the is-prefix form; it returns the value read from is_accessed, and its
     * setter is named setIsAccessed.
     */
    public boolean isAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    public int getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }
}
