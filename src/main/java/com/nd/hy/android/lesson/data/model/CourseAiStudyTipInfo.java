package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * AI学习路径的学习提示: whether the AI-guided study tip is still to be shown to the user of a course.
 */
public class CourseAiStudyTipInfo extends BaseModel {
    @JsonProperty("course_id")
    private String courseId;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("enable")
    private boolean enable;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
