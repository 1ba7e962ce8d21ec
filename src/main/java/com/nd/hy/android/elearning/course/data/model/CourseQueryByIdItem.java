package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 课程详情
 */
public class CourseQueryByIdItem {
    private String id;
    private String title;

    /**
     * The annotation on the field renames the whole property, including its getter and setter.
     * Serialization therefore writes "pic_id" too. The annotation value must match the JSON key,
     * whatever the field is called.
     */
    @JsonProperty("pic_id")
    private String picId;

    @JsonProperty("pic_url")
    private String picUrl;

    @JsonProperty("video_id")
    private String videoId;

    @JsonProperty("video_url")
    private String videoUrl;

    @JsonProperty("user_suit")
    private String userSuit;

    private String description;

    /**
     * For the primitive fields, a key missing from the JSON leaves the Java default of 0. A
     * missing status cannot be told apart from an explicit 0.
     */
    @JsonProperty("course_status")
    private int courseStatus;

    /**
     * 总学习时间
     */
    @JsonProperty("total_time")
    private int totalTime;

    @JsonProperty("effective_time")
    private int effectiveTime;

    /**
     * The period fields are floats, so fractional values such as 1.5 are kept. The time fields are
     * ints.
     */
    @JsonProperty("total_period")
    private float totalPeriod;

    @JsonProperty("effective_period")
    private float effectivePeriod;

    /**
     * 课程学习进度状态
     */
    @JsonProperty("progress_status")
    private int progressStatus;

    /**
     * 用户注册状态
     */
    @JsonProperty("user_regist_status")
    private int userRegistStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUserSuit() {
        return userSuit;
    }

    public void setUserSuit(String userSuit) {
        this.userSuit = userSuit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public float getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(float totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public float getEffectivePeriod() {
        return effectivePeriod;
    }

    public void setEffectivePeriod(float effectivePeriod) {
        this.effectivePeriod = effectivePeriod;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    public int getUserRegistStatus() {
        return userRegistStatus;
    }

    public void setUserRegistStatus(int userRegistStatus) {
        this.userRegistStatus = userRegistStatus;
    }
}
