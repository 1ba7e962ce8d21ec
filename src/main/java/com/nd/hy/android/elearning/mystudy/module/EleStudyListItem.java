/*
 * Holds one entry of a study list. Jackson fills it from snake_case JSON keys through the
 * @JsonProperty names. Most members are plain accessors. Three getters do more: they swap a
 * missing value for a default and store that default back into the field, so the object changes
 * the first time the getter is read. The nested ListConverter lets DBFlow keep a whole List of
 * these items in a single String column, and both directions go through ConvertUtils.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * 接口eleStudyList返回的数据
 */
public class EleStudyListItem{

    @JsonProperty("object_id") private String objectId;
    @JsonProperty("period_unit") private String periodUnit;
    /**
     * period is a primitive double, as is hadPeriod below, so a key missing from the JSON leaves
     * 0.0. The boxed Integer and Float fields are left null in that case.
     */
    @JsonProperty("period") private double period;

    /**
     * 我的学习主表字段全
     */
    @JsonProperty("project_id")private Integer projectId;//项目id
    @JsonProperty("apply_time") private String applyTime;//项目申请时间
    @JsonProperty("amount") private Integer amount;//申请状态
    @JsonProperty("apply_end_time") private String applyEndTime;
    @JsonProperty("end_time") private String endTime;
    @JsonProperty("last_study_time") private String lastStudyTime;
    @JsonProperty("status") private Integer status;//项目状态（已结束 未开始 进行中）
    @JsonProperty("last_study_course_id") private String lastStudyCourseId;

    @JsonProperty("progress") private Integer progress;//进度
    @JsonProperty("object_type") private Integer objectType;//项目类型
    @JsonProperty("object_type_name") private String objectTypeName;
    @JsonProperty("had_period") private double hadPeriod;
    @JsonProperty("course_count") private Integer courseCount;
    @JsonProperty("cover_url") private String coverUrl;
    @JsonProperty("resource_total_count") private Integer resourceTotalCount;
    /**
     * The JSON may send null or an empty array here; getTagNames turns both into a one-element
     * array before returning it.
     */
    @JsonProperty("tag_names") private String[] tagNames;
    //项目名称
    @JsonProperty("object_name") private String objectName;
    //最近学习课程名称
    @JsonProperty("last_study_course_name") private String lastStudyCourseName;
    @JsonProperty("exam_count") private Integer examCount;
    @JsonProperty("exam_result") private Integer examResult;
    @JsonProperty("effective_resource_count") private Integer effectiveResourceCount;
    @JsonProperty("finish_resource_count") private Integer finishResourceCount;
    /**
     * The field keeps the underscore of its JSON key, so its accessors are getAvg_score and
     * setAvg_score rather than camel case.
     */
    @JsonProperty("avg_score") private Float avg_score;
    @JsonProperty("effective_score") private Float effectiveScore;
    @JsonProperty("total_score") private Float totalScore;

    public String getLastStudyCourseName() {
        return lastStudyCourseName;
    }

    public void setLastStudyCourseName(String lastStudyCourseName) {
        this.lastStudyCourseName = lastStudyCourseName;
    }

    public Integer getExamCount() {
        return examCount;
    }

    public void setExamCount(Integer examCount) {
        this.examCount = examCount;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getExamResult() {
        return examResult;
    }

    public void setExamResult(Integer examResult) {
        this.examResult = examResult;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public double getPeriod() {
        return period;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(String lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public double getHadPeriod() {
        return hadPeriod;
    }

    public void setHadPeriod(double hadPeriod) {
        this.hadPeriod = hadPeriod;
    }

    public String getLastStudyCourseId() {
        return lastStudyCourseId;
    }

    public void setLastStudyCourseId(String lastStudyCourseId) {
        this.lastStudyCourseId = lastStudyCourseId;
    }

    public Integer getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(Integer courseCount) {
        this.courseCount = courseCount;
    }

    public Integer getFinishResourceCount() {
        return finishResourceCount;
    }

    public void setFinishResourceCount(Integer finishResourceCount) {
        this.finishResourceCount = finishResourceCount;
    }

    public Integer getResourceTotalCount() {
        return resourceTotalCount;
    }

    public void setResourceTotalCount(Integer resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    public Integer getEffectiveResourceCount() {
        return effectiveResourceCount;
    }

    public void setEffectiveResourceCount(Integer effectiveResourceCount) {
        this.effectiveResourceCount = effectiveResourceCount;
    }

    public Float getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(Float avg_score) {
        this.avg_score = avg_score;
    }

    public Float getEffectiveScore() {
        return effectiveScore;
    }

    public void setEffectiveScore(Float effectiveScore) {
        this.effectiveScore = effectiveScore;
    }

    public Float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Float totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * DBFlow TypeConverter that stores a List of items as one String column value and rebuilds the
     * list when the column is read. The text format is whatever ConvertUtils produces and accepts.
     */
    public static class ListConverter extends TypeConverter<String, List<EleStudyListItem>> {

        @Override
        public String getDBValue(List<EleStudyListItem> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<EleStudyListItem> getModelValue(String data) {
            // Passing EleStudyListItem.class tells ConvertUtils which type to build for each
            // element of the stored list.
            return ConvertUtils.getModelListValue(data, EleStudyListItem.class);
        }
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Returns a primitive int, so a null field would throw on unboxing. To prevent that, null is
     * first replaced with 0 and stored in the field. After one call the field holds 0, not null.
     */
    public int getEffectiveStar() {
        if(effectiveStar == null){
            effectiveStar = 0;
        }
        return effectiveStar;
    }

    /**
     * Takes an int, so this setter can never put null back into the field.
     */
    public void setEffectiveStar(int effectiveStar) {
        this.effectiveStar = effectiveStar;
    }

    /**
     * Returns a boxed Integer but applies the same null-to-0 default as getEffectiveStar, so
     * callers never get null from it.
     */
    public Integer getTotalStar() {
        if (totalStar == null){
            totalStar = 0;
        }
        return totalStar;
    }

    /**
     * Accepts null, but the next getTotalStar call turns that null into a stored 0.
     */
    public void setTotalStar(Integer totalStar) {
        this.totalStar = totalStar;
    }

    /**
     * A null or zero-length array is replaced with a new array holding one empty string, and that
     * array is kept in the field. Callers can therefore always read index 0. For example,
     * "tag_names": [] yields [""], with length 1. The array itself is returned, so writes by the
     * caller change this item.
     */
    public String[] getTagNames() {
        if (tagNames == null || tagNames.length == 0){
            tagNames = new String[1];
            tagNames[0] = "";
        }
        return tagNames;
    }

    public void setTagNames(String[] tagNames) {
        this.tagNames = tagNames;
    }

    /**
     * Boxed so that an absent key stays null until the getters above default it to 0.
     */
    @JsonProperty("effective_star") private Integer effectiveStar;
    @JsonProperty("total_star") private Integer totalStar;

}
