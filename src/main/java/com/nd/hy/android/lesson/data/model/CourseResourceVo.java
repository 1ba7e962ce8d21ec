package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.serializable.Resource;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 课时资源: one resource of a lesson (type 0 video, 1 document, 3/5 url, 9 exam, 10 exercise, 17 live, ...),
 * stored in `course_resource_vo` keyed by (user_id, business_course_id, lesson_id, _id). resource_data holds the
 * type-specific part, extra_data the rest as a map. CourseKnowledgeResourceVo adds the knowledge point.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourceVo extends BaseModel implements Serializable {

    private String userId;
    private String businessCourseId;
    private String lessonId;
    @JsonProperty("sort_num")
    private int sortNum;
    @JsonProperty("id")
    private String resourceId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private int type;
    @JsonProperty("status")
    private int status;
    @JsonProperty("resource_data")
    private Resource resourceData;
    @JsonProperty("extra_data")
    private HashMap extraData;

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

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Resource getResourceData() {
        return resourceData;
    }

    public void setResourceData(Resource resourceData) {
        this.resourceData = resourceData;
    }

    public HashMap getExtraData() {
        return extraData;
    }

    public void setExtraData(HashMap extraData) {
        this.extraData = extraData;
    }
}
