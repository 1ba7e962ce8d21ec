/*
 * Holds one lecturer entry of an activity, filled from JSON by Jackson and saved as a DBFlow model
 * whose rows LectureVo_Adapter writes and reads. Private fields sit behind plain getters and
 * setters, which the adapter uses for every column.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class LectureVo extends BaseModel implements Serializable {

    /**
     * Stored in the lecturer_status column; when reading, the adapter sets 0 here for a missing or
     * NULL value.
     */
    @JsonProperty(value = "lecturer_status")
    private int lecturerStatus;

    public void setLecturerStatus(int lecturerStatus) {
        this.lecturerStatus = lecturerStatus;
    }

    public int getLecturerStatus() {
        return lecturerStatus;
    }

    /**
     * Has no JSON annotation and is stored in the hour_lecture_id column. Together with activityId
     * it forms the row's primary key, so both values decide which stored row a save or existence
     * check refers to.
     */
    private long id;

    @JsonProperty("activity_id")
    private String activityId;

    @JsonProperty("lecturer_id")
    private String lecturerId;

    @JsonProperty("role_tag")
    private String roleTag;

    /**
     * Stored as an INTEGER column and read back as 0 when the column is absent or NULL.
     */
    @JsonProperty("sort_num")
    private int sortNum;

    @JsonProperty("lecturer_name")
    private String lecturerName;

    @JsonProperty("lecturer_photo_id")
    private String lecturerPhotoId;

    @JsonProperty("lecturer_intro")
    private String lecturerIntro;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getRoleTag() {
        return roleTag;
    }

    public void setRoleTag(String roleTag) {
        this.roleTag = roleTag;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getLecturerPhotoId() {
        return lecturerPhotoId;
    }

    public void setLecturerPhotoId(String lecturerPhotoId) {
        this.lecturerPhotoId = lecturerPhotoId;
    }

    public String getLecturerIntro() {
        return lecturerIntro;
    }

    public void setLecturerIntro(String lecturerIntro) {
        this.lecturerIntro = lecturerIntro;
    }
}
