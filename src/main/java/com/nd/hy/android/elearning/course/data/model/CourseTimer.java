package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseTimer extends BaseModel implements Serializable {

    @JsonProperty("title")
    private String title;

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("begin_date")
    private String beginDate;

    @JsonProperty("end_date")
    private String endDate;

    @JsonProperty("begin_request_code")
    private int beginRequestCode;

    @JsonProperty("end_request_code")
    private int endRequestCode;

    @JsonProperty("course_id")
    private String courseId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getBeginRequestCode() {
        return beginRequestCode;
    }

    public void setBeginRequestCode(int beginRequestCode) {
        this.beginRequestCode = beginRequestCode;
    }

    public int getEndRequestCode() {
        return endRequestCode;
    }

    public void setEndRequestCode(int endRequestCode) {
        this.endRequestCode = endRequestCode;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
