/*
 * Holds study-status counts read from JSON through Jackson, where @JsonProperty maps the
 * snake_case keys onto the six annotated int fields. The object is also stored as a DBFlow
 * BaseModel in the my_study_status_count_vo table, where did is the primary key. The counts are
 * primitive ints, so a count absent from the input stays 0. The two task counts are not columns of
 * the table.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class MyStudyStatusCountVo extends BaseModel implements Serializable{


    /**
     * Each annotation names the JSON key read into the field below it.
     */
    @JsonProperty(value = "checking_count")
    private int checkingCount;

    @JsonProperty(value = "enrolling_count")
    private int enrollingCount;

    @JsonProperty(value = "studying_count")
    private int studyingCount;
    @JsonProperty(value = "finish_count")
    private int finishCount;

    @JsonProperty(value = "require_course_count")
    private int requireCourseCount;

    @JsonProperty(value = "studying_require_course_count")
    private int studyingRequireCourseCount;
    /**
     * These two counts have no JSON annotation and no table column. A copy loaded from the
     * database comes from newInstance and loadFromCursor, which never set them, so both read back
     * as 0.
     */
    private int taskStudyingCount;
    private int taskCompleteCount;

    public void setTaskStudyingCount(int taskStudyingCount) {
        this.taskStudyingCount = taskStudyingCount;
    }

    public void setTaskCompleteCount(int taskCompleteCount) {
        this.taskCompleteCount = taskCompleteCount;
    }

    public int getTaskStudyingCount() {
        return taskStudyingCount;
    }

    public int getTaskCompleteCount() {
        return taskCompleteCount;
    }

    /**
     * did is the primary key of the stored row. It is the only field of the object that can be
     * null.
     */
    private String did;

    public int getStudyingRequireCourseCount() {
        return studyingRequireCourseCount;
    }

    public void setStudyingRequireCourseCount(int studyingRequireCourseCount) {
        this.studyingRequireCourseCount = studyingRequireCourseCount;
    }

    public int getCheckingCount() {
        return checkingCount;
    }

    public void setCheckingCount(int checkingCount) {
        this.checkingCount = checkingCount;
    }

    public int getEnrollingCount() {
        return enrollingCount;
    }

    public void setEnrollingCount(int enrollingCount) {
        this.enrollingCount = enrollingCount;
    }

    public int getStudyingCount() {
        return studyingCount;
    }

    public void setStudyingCount(int studyingCount) {
        this.studyingCount = studyingCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getRequireCourseCount() {
        return requireCourseCount;
    }

    public void setRequireCourseCount(int requireCourseCount) {
        this.requireCourseCount = requireCourseCount;
    }
}
