/*
 * Record that links a user's business course and chapter to a pk id. It is read from JSON through
 * Jackson annotations and stored in the business_course_pk table through BusinessCoursePk_Adapter,
 * where userId and businessCourseId form the primary key.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Extends DBFlow BaseModel, so its save, update, delete and load calls go through the generated
 * adapter.
 */
public class BusinessCoursePk extends BaseModel {
    /**
     * Carries no JSON annotation and is set through setUserId; it scopes each stored record to a
     * user in the table key.
     */
    private String userId;
    /**
     * The JSON id is kept in businessCoursePkId and stored in column business_course_pk_id, which
     * is not part of the table key.
     */
    @JsonProperty("id")
    private String businessCoursePkId;
    /**
     * Stored in the column `_id`, not in a column named business_course_id.
     */
    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("chapter_id")
    private String chapterId;
    @JsonProperty("pk_id")
    private String pkId;
    /**
     * Kept as the raw string from JSON; nothing here parses it.
     */
    @JsonProperty("create_time")
    private String createTime;

    public BusinessCoursePk() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBusinessCoursePkId(String businessCoursePkId) {
        this.businessCoursePkId = businessCoursePkId;
    }

    public String getUserId() {
        return userId;
    }

    public String getBusinessCoursePkId() {
        return businessCoursePkId;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
