/*
 * Holds one training-class entry as a DBFlow BaseModel that Jackson fills, with each @JsonProperty
 * tying a snake_case key to a private field. The accessors are plain reads and writes with two
 * exceptions. getCourseCount reports resourceTotalCount instead of courseCount. isExperienceType
 * reduces the experienceType code to a yes-or-no answer.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 培训班对象
 */
public class TrainInfoItem extends BaseModel implements Serializable {

    /**
     * Holds the same value getCourseCount returns, because that getter delegates here.
     */
    public int getResourceTotalCount() {
        return resourceTotalCount;
    }

    public void setResourceTotalCount(int resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    public void setExperienceType(int experienceType) {
        this.experienceType = experienceType;
    }

    public int getExperienceType() {
        return experienceType;
    }

    /**
     * True only for code 1. Code 0, which a missing experience_type key leaves, and any other
     * value give false.
     */
    public boolean isExperienceType(){
        return experienceType == 1;
    }

    /**
     * 培训班id
     */
    @JsonProperty("id")
    private String trainId;
    /**
     * Project id
     */
    @JsonProperty("project_id")
    private int projectId;
    /**
     * 培训名称
     */
    @JsonProperty("title")
    private String title;
    /**
     * 简介
     */
    @JsonProperty("description")
    private String description;
    /**
     * 封面小图
     */
    @JsonProperty("cover_url")
    private String coverUrl;
    /**
     * 封面大图
     */
    @JsonProperty("cover")
    private String cover;
    /**
     * 课程条数
     */
    @JsonProperty("course_count")
    private int courseCount;
    /**
     * 考试条数
     */
    @JsonProperty("exam_count")
    private int examCount;
    /**
     * 已报名人数
     */
    @JsonProperty("user_count")
    private int userCount;
    /**
     * 资源总数
     */
    @JsonProperty("resource_total_count")
    private int resourceTotalCount;


    /**
     * 必修学时
     */
    @JsonProperty("require_hour")
    private double requireHour;
    /**
     * 选修学时
     */
    @JsonProperty("option_hour")
    private double optionHour;
    /**
     * 必修课程条数
     */
    @JsonProperty("require_course_count")
    private int requireCourseCount;
    /**
     * 选修课程条数
     */
    @JsonProperty("option_course_count")
    private int optionCourseCount;
    /**
     * Primitive double, so a missing course_hour reads as 0.0.
     */
    @JsonProperty("course_hour")
    private double courseHour;

    @JsonProperty("period_display_type")
    private int periodDisplayType;
    /**
     * Int code read by isExperienceType; defaults to 0 when the key is absent.
     */
    @JsonProperty("experience_type")
    private int experienceType;

    /**
     * trainId is filled from the JSON key id, so the accessor name and the key name differ.
     */
    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns resourceTotalCount, not courseCount, so course_count from the JSON and
     * setCourseCount have no effect on this result. For example, course_count 5 with
     * resource_total_count 8 gives 8.
     */
    public int getCourseCount() {
        return getResourceTotalCount();
    }

    /**
     * Stores the value, but getCourseCount does not read it.
     */
    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public double getRequireHour() {
        return requireHour;
    }

    public void setRequireHour(double requireHour) {
        this.requireHour = requireHour;
    }

    public double getOptionHour() {
        return optionHour;
    }

    public void setOptionHour(double optionHour) {
        this.optionHour = optionHour;
    }

    public int getRequireCourseCount() {
        return requireCourseCount;
    }

    public void setRequireCourseCount(int requireCourseCount) {
        this.requireCourseCount = requireCourseCount;
    }

    public int getOptionCourseCount() {
        return optionCourseCount;
    }

    public void setOptionCourseCount(int optionCourseCount) {
        this.optionCourseCount = optionCourseCount;
    }

    public double getCourseHour() {
        return courseHour;
    }

    public void setCourseHour(double courseHour) {
        this.courseHour = courseHour;
    }

    public int getPeriodDisplayType() {
        return periodDisplayType;
    }

    public void setPeriodDisplayType(int periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }
}
