/*
 * A serializable value object for a course's settings, filled from JSON by Jackson. Each
 * snake_case JSON key is bound to a camelCase field through its @JsonProperty name, so renaming a
 * field does not change the JSON format. Callers read and write it through plain getters and
 * setters. The nested converter lets a DBFlow model keep the whole object in a single string
 * column: ConvertUtils turns it into text on write and parses that text back into a new
 * CourseConfigVo on read.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be passed where Java serialization is used, and every
 * field is a String or a primitive.
 */
public class CourseConfigVo implements Serializable{
    /**
     * The JSON key is set explicitly, so Jackson reads "business_course_id" into this field and
     * writes it back under that same key.
     */
    @JsonProperty("business_course_id")
    private String businessCourseId;
    /**
     * Kept as a raw int; this class does not check or interpret the value, so callers must compare
     * it to whatever codes the JSON source uses.
     */
    @JsonProperty("unlock_type")
    private int unlockType;
    @JsonProperty("period_display_type")
    private int periodDisplayType;
    @JsonProperty("drawable")
    private boolean drawable;
    @JsonProperty("skippable")
    private boolean skippable;
    @JsonProperty("page_require_time")
    private int pageRequireTime;
    /**
     * Held as an int rather than a boolean, unlike drawable and skippable, so its getter returns
     * the number exactly as it came from the JSON.
     */
    @JsonProperty("sequential")
    private int sequential;

    @JsonProperty("study_time_limit_type")
    private int studyTimeLimitType;
    /**
     * The start and end times are kept as unparsed strings; any date parsing or comparison happens
     * outside this class.
     */
    @JsonProperty("study_start_time")
    private String studyStartTime;
    @JsonProperty("study_end_time")
    private String studyEndTime;
    @JsonProperty("study_days")
    private int studyDays;

    @JsonProperty("resource_downloadable")
    private boolean resourceDownloadable;
    /**
     * This flag is an int, while resource_downloadable just above it is a boolean, so the two must
     * be read with different getter types.
     */
    @JsonProperty("document_copyable")
    private int documentCopyable;

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public boolean isDrawable() {
        return drawable;
    }

    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public int getPageRequireTime() {
        return pageRequireTime;
    }

    public void setPageRequireTime(int pageRequireTime) {
        this.pageRequireTime = pageRequireTime;
    }

    public int getSequential() {
        return sequential;
    }

    public void setSequential(int sequential) {
        this.sequential = sequential;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public int getPeriodDisplayType() {
        return periodDisplayType;
    }

    public void setPeriodDisplayType(int periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }

    public int getStudyTimeLimitType() {
        return studyTimeLimitType;
    }

    public void setStudyTimeLimitType(int studyTimeLimitType) {
        this.studyTimeLimitType = studyTimeLimitType;
    }

    public String getStudyStartTime() {
        return studyStartTime;
    }

    public void setStudyStartTime(String studyStartTime) {
        this.studyStartTime = studyStartTime;
    }

    public String getStudyEndTime() {
        return studyEndTime;
    }

    public void setStudyEndTime(String studyEndTime) {
        this.studyEndTime = studyEndTime;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public boolean isResourceDownloadable() {
        return resourceDownloadable;
    }

    public void setResourceDownloadable(boolean resourceDownloadable) {
        this.resourceDownloadable = resourceDownloadable;
    }

    public int getDocumentCopyable() {
        return documentCopyable;
    }

    public void setDocumentCopyable(int documentCopyable) {
        this.documentCopyable = documentCopyable;
    }

    /**
     * A DBFlow type converter that stores the object in a String column: getDBValue serializes it
     * and getModelValue rebuilds it.
     */
    public static class CourseConfigVoConverter extends TypeConverter<String, CourseConfigVo> {

        @Override
        public String getDBValue(CourseConfigVo model) {
            // Serialization is handed to ConvertUtils, so the stored text uses whatever format
            // that helper writes.
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public CourseConfigVo getModelValue(String data) {
            // Passes the target class so ConvertUtils can build a CourseConfigVo from the stored
            // string; both directions must use the same format.
            return ConvertUtils.getModelValue(data, CourseConfigVo.class);
        }
    }

}
