package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.serializable.CourseUserVo;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * 课程同学分页: one page of the users enrolled in a course and their total, stored per user and course.
 */
public class PagerResultCourseUserVo extends BaseModel {
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<CourseUserVo> items;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CourseUserVo> getItems() {
        return items;
    }

    public void setItems(List<CourseUserVo> items) {
        this.items = items;
    }
}
