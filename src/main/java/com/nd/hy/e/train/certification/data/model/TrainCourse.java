/*
 * Carries one course inside a training as read from JSON, extending DBFlow's BaseModel and
 * implementing Serializable. Besides plain getters and setters it derives two flags from int
 * codes, isRequire from courseType and isExperienceType from experienceType, and holds a local
 * isSelected flag that no annotation ties to a JSON key. Constants give the known business_type
 * strings and source codes.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class TrainCourse extends BaseModel implements Serializable {

    /**
     * Compare these against businessType with equals, since it is a plain String from the
     * business_type key.
     */
    public static final String BUSINESSTYPE_OFFLINE_COURSE = "offline_course";
    public static final String BUSINESSTYPE_TEACHING_COURSE = "teaching_course";
    public static final String BUSINESSTYPE_EXERCISE_COURSE = "exercise_course";

    /**
     * The JSON id is this record's own id, stored as trainCourseId; the course it points to comes
     * from course_id.
     */
    @JsonProperty(value = "id")
    private String trainCourseId;

    /**
     * source is a boxed Integer, so besides these two codes it can be null when the key is absent.
     */
    public static final int SOURCE_COURSE = 0; //source = 0
    public static final int SOURCE_LESSON = 1;  //source = 1

    /**
     * 培训id
     */
    @JsonProperty(value = "train_id")
    private String trainId;

    /**
     * 课程id
     */
    @JsonProperty(value = "course_id")
    private String courseId;

    @JsonProperty(value = "course_type")
    private int courseType;

    @JsonProperty(value = "title")
    private String title;

    @JsonProperty(value = "front_cover_object_id")
    private String frontCoverObjectId;

    @JsonProperty(value = "front_cover_url")
    private String frontCoverUrl;

    @JsonProperty(value = "cmp_url")
    private String cmpUrl;

    @JsonProperty(value = "summary")
    private String summary;

    /**
     * hour and finish_hour are doubles, so fractional values such as 1.5 are kept.
     */
    @JsonProperty(value = "hour")
    private double hour;

    @JsonProperty(value = "finish_hour")
    private double finishHour;

    @JsonProperty(value = "progress")
    private int progress;

    @JsonProperty(value = "experience_type")
    private int experienceType;

    @JsonProperty(value = "source")
    private Integer source;

    @JsonProperty(value = "business_type")
    private String businessType;

    @JsonProperty(value = "finish_resource_count")
    private int finishResourceCount; //已完成的资源数（包括视频和文档）

    @JsonProperty(value = "resource_total_count")
    private int resourceTotalCount; //资源的总数（包括视频和文档）

    /**
     * A missing pass_status reads as 0, which the note beside it counts as no exam.
     */
    @JsonProperty("pass_status")
    private int passStatus;  //是否合格。-1：不合格,0：没有考试，1：合格

    @JsonProperty("period_display_type")
    private int periodDisplayType;


    /**
     * 是否被选中
     */
    private boolean isSelected;

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public int getPassStatus() {
        return passStatus;
    }

    /**
     * Returns null when source was absent, so unboxing it to compare with SOURCE_COURSE needs a
     * null check first.
     */
    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setExperienceType(int experienceType) {
        this.experienceType = experienceType;
    }

    public int getExperienceType() {
        return experienceType;
    }

    /**
     * True only for experienceType 1; 0, 2 or any other value gives false.
     */
    public boolean isExperienceType() {
        return experienceType == 1;
    }

    public String getTrainCourseId() {
        return trainCourseId;
    }

    public void setTrainCourseId(String trainCourseId) {
        this.trainCourseId = trainCourseId;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrontCoverObjectId() {
        return frontCoverObjectId;
    }

    public void setFrontCoverObjectId(String frontCoverObjectId) {
        this.frontCoverObjectId = frontCoverObjectId;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getHour() {
        return hour;
    }

    public void setHour(double hour) {
        this.hour = hour;
    }

    public double getFinishHour() {
        return finishHour;
    }

    public void setFinishHour(double finishHour) {
        this.finishHour = finishHour;
    }

    /**
     * True only when courseType is 0; a course_type of 1, or any other value, gives false, and a
     * missing key reads as 0 and so gives true.
     */
    public boolean isRequire() {
        return courseType == 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets the local selection flag only; the field has no JSON key annotation of its own and
     * starts false.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    public void setFinishResourceCount(int finishResourceCount) {
        this.finishResourceCount = finishResourceCount;
    }

    public int getResourceTotalCount() {
        return resourceTotalCount;
    }

    public void setResourceTotalCount(int resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    public int getPeriodDisplayType() {
        return periodDisplayType;
    }

    /**
     * period_display_type is the same key PreTrainDetail maps.
     */
    public void setPeriodDisplayType(int periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }

    /**
     * Stays null when cmp_url is absent.
     */
    public String getCmpUrl() {
        return cmpUrl;
    }

    public void setCmpUrl(String cmpUrl) {
        this.cmpUrl = cmpUrl;
    }
}
