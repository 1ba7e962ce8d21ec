/*
 * Holds one user's study summary read from JSON: day, time, completed course and star totals, a
 * list of course entries, a type and a display name. It is stored as one row of
 * ele_continue_study_info keyed by userId, with the course list saved as text through
 * CourseVos.ListConverter by EleContinueStudyInfo_Adapter.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class EleContinueStudyInfo extends BaseModel {

    /**
     * The four totals are primitive ints, so an absent value reads as 0 and cannot be told apart
     * from a real zero.
     */
    @JsonProperty("total_study_day")
    private int totalStudyDay;

    @JsonProperty("total_study_time")
    private int totalStudyTime;

    @JsonProperty("total_complete_course")
    private int totalCompleteCourse;

    @JsonProperty("total_receive_star")
    private int totalReceiveStar;

    @JsonProperty("course_vos")
    private List<CourseVos> item;

    /**
     * Carries no JSON name, unlike the other fields, yet is the table's primary key, so it alone
     * decides which stored row exists() matches.
     */
    private String userId;

    @JsonProperty("type")
    private String type;

    @JsonProperty("display_name")
    private String displayName;

    public int getTotalStudyDay() {
        return totalStudyDay;
    }

    public void setTotalStudyDay(int totalStudyDay) {
        this.totalStudyDay = totalStudyDay;
    }

    public int getTotalStudyTime() {
        return totalStudyTime;
    }

    public void setTotalStudyTime(int totalStudyTime) {
        this.totalStudyTime = totalStudyTime;
    }

    public int getTotalCompleteCourse() {
        return totalCompleteCourse;
    }

    public void setTotalCompleteCourse(int totalCompleteCourse) {
        this.totalCompleteCourse = totalCompleteCourse;
    }

    public int getTotalReceiveStar() {
        return totalReceiveStar;
    }

    public void setTotalReceiveStar(int totalReceiveStar) {
        this.totalReceiveStar = totalReceiveStar;
    }

    public List<CourseVos> getItem() {
        return item;
    }

    public void setItem(List<CourseVos> item) {
        this.item = item;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
