/*
 * Holds one training's progress record, both as JSON and as a row in a local SQLite table. Jackson
 * fills the private fields through the snake_case keys in @JsonProperty. TrainProgress_Adapter
 * copies twenty of the fields to and from table columns, and the row is keyed by trainId.
 * Extending DBFlow's BaseModel ties instances to that adapter for saving and loading. Serializable
 * lets the whole object be written by Java serialization, including fields the table never stores.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Every field has a public getter and setter. The adapter reads and writes only through these
 * accessors, so renaming one means changing TrainProgress_Adapter as well.
 */
public class TrainProgress extends BaseModel implements Serializable {


    /**
     * Primary key of the stored row. The adapter's exists check and its primary condition match on
     * this value alone, so two objects with the same trainId address the same row.
     */
    @JsonProperty("train_id")
    private String trainId;

    /**
     * Stored in an INTEGER column. A null or missing column reads back as 0.
     */
    @JsonProperty("regist_status")
    private int registStatus;


    /**
     * The hour fields are doubles mapped to REAL columns, so fractional hours survive both the
     * JSON and the table. A null or missing column loads as 0.0.
     */
    @JsonProperty("require_hour")
    private double requireHour;

    @JsonProperty("option_hour")
    private double optionHour;


    @JsonProperty("course_hour")
    private double courseHour;

    /**
     * Each demand field sits beside the matching plain hour field. This class does not relate or
     * compare them, so any such arithmetic belongs to callers.
     */
    @JsonProperty("demand_require_hour")
    private double demandRequireHour;

    @JsonProperty("demand_option_hour")
    private double demandOptionHour;

    @JsonProperty("demand_course_hour")
    private double demandCourseHour;

    @JsonProperty("finish_require_hour")
    private double finishRequireHour;

    @JsonProperty("finish_option_hour")
    private double finishOptionHour;

    @JsonProperty("finish_demand_course_hour")
    private double finishDemandCourseHour;

    @JsonProperty("last_study_course_id")
    private String lastStudyCourseId;

    /**
     * Its table column is named last_study_course_cmp_url, not the camel-case field name, so raw
     * queries must use that name.
     */
    @JsonProperty("last_study_course_cmp_url")
    private String lastStudyCourseCmpUrl;

    /**
     * Also stored under a snake_case column, last_study_course_id_source.
     */
    @JsonProperty("last_study_course_id_source")
    private int lastStudyCourseIdSource;

    @JsonProperty("target_id")
    private String targetId;

    @JsonProperty("target_type")
    private int targetType;

    @JsonProperty("study_time")
    private int studyTime;

    /**
     * Both dates are kept as the raw JSON strings and stored as TEXT. Nothing here parses or
     * checks their format.
     */
    @JsonProperty("last_study_date")
    private String lastStudyDate;

    @JsonProperty("begin_study_date")
    private String beginStudyDate;

    @JsonProperty("user_train_study_status")
    private int userTrainStudyStatus;


    /**
     * This field and the ones down to lastStudyCourseName are never written to or read from the
     * table by the adapter. They hold only what JSON or a setter gave them, so a fresh instance
     * loaded from a row has 0 or null here.
     */
    @JsonProperty("progress")
    private int progress;

    @JsonProperty("resource_total_count")
    private int resourceTotalCount;

    @JsonProperty("finish_resource_count")
    private int finishResourceCount;

    @JsonProperty("last_study_course_name")
    private String lastStudyCourseName;

    /**
     * WAITING is 0, the same value the adapter gives any int column that is null or absent. A
     * stored 0 therefore cannot be told apart by value from a missing one.
     */
    public static final int PASSED = 2;
    public static final int REFUSED = 1;
    public static final int WAITING = 0;
    public static final int NOT_SIGN_UP = -1;

    /**
     * No range check is made, so any int is kept as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public int getRegistStatus() {
        return registStatus;
    }

    public void setRegistStatus(int registStatus) {
        this.registStatus = registStatus;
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

    public double getCourseHour() {
        return courseHour;
    }

    public void setCourseHour(double courseHour) {
        this.courseHour = courseHour;
    }

    public double getDemandRequireHour() {
        return demandRequireHour;
    }

    public void setDemandRequireHour(double demandRequireHour) {
        this.demandRequireHour = demandRequireHour;
    }

    public double getDemandOptionHour() {
        return demandOptionHour;
    }

    public void setDemandOptionHour(double demandOptionHour) {
        this.demandOptionHour = demandOptionHour;
    }

    public double getDemandCourseHour() {
        return demandCourseHour;
    }

    public void setDemandCourseHour(double demandCourseHour) {
        this.demandCourseHour = demandCourseHour;
    }

    public double getFinishRequireHour() {
        return finishRequireHour;
    }

    public void setFinishRequireHour(double finishRequireHour) {
        this.finishRequireHour = finishRequireHour;
    }

    public double getFinishOptionHour() {
        return finishOptionHour;
    }

    public void setFinishOptionHour(double finishOptionHour) {
        this.finishOptionHour = finishOptionHour;
    }

    public double getFinishDemandCourseHour() {
        return finishDemandCourseHour;
    }

    public void setFinishDemandCourseHour(double finishDemandCourseHour) {
        this.finishDemandCourseHour = finishDemandCourseHour;
    }

    public String getLastStudyCourseId() {
        return lastStudyCourseId;
    }

    public void setLastStudyCourseId(String lastStudyCourseId) {
        this.lastStudyCourseId = lastStudyCourseId;
    }

    public String getLastStudyCourseName() {
        return lastStudyCourseName;
    }

    public void setLastStudyCourseName(String lastStudyCourseName) {
        this.lastStudyCourseName = lastStudyCourseName;
    }

    public int getLastStudyCourseIdSource() {
        return lastStudyCourseIdSource;
    }

    public void setLastStudyCourseIdSource(int lastStudyCourseIdSource) {
        this.lastStudyCourseIdSource = lastStudyCourseIdSource;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public String getLastStudyDate() {
        return lastStudyDate;
    }

    public void setLastStudyDate(String lastStudyDate) {
        this.lastStudyDate = lastStudyDate;
    }

    public String getBeginStudyDate() {
        return beginStudyDate;
    }

    public void setBeginStudyDate(String beginStudyDate) {
        this.beginStudyDate = beginStudyDate;
    }

    public int getUserTrainStudyStatus() {
        return userTrainStudyStatus;
    }

    public void setUserTrainStudyStatus(int userTrainStudyStatus) {
        this.userTrainStudyStatus = userTrainStudyStatus;
    }

    /**
     * The two resource counts are not checked against each other here.
     */
    public int getResourceTotalCount() {
        return resourceTotalCount;
    }

    public void setResourceTotalCount(int resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    public void setFinishResourceCount(int finishResourceCount) {
        this.finishResourceCount = finishResourceCount;
    }

    public String getLastStudyCourseCmpUrl() {
        return lastStudyCourseCmpUrl;
    }

    public void setLastStudyCourseCmpUrl(String lastStudyCourseCmpUrl) {
        this.lastStudyCourseCmpUrl = lastStudyCourseCmpUrl;
    }
}
