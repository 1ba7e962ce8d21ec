package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.Evaluation;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.Map;

/**
 * 资源数据: the type-specific part of a course resource (video duration, document pages and categories, url location, exam and live data).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource implements Serializable {

    @JsonProperty("duration")
    private long duration;
    @JsonProperty("page_count")
    private int pageCount;
    @JsonProperty("categories")
    private DocumentInfoVo.CategoriesBean categories;
    @JsonProperty("location")
    private String location;
    @JsonProperty("rule_value")
    private Evaluation.RuleValue ruleValue;
    @JsonProperty("question_count")
    private int questionCount;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("live_start_time")
    private String liveStartTime;
    @JsonProperty("live_end_time")
    private String liveEndTime;
    @JsonProperty("record_info")
    private Map recordInfo;
    @JsonProperty("resource_id")
    private String resourceId;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public DocumentInfoVo.CategoriesBean getCategories() {
        return categories;
    }

    public void setCategories(DocumentInfoVo.CategoriesBean categories) {
        this.categories = categories;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Evaluation.RuleValue getRuleValue() {
        return ruleValue;
    }

    public void setRuleValue(Evaluation.RuleValue ruleValue) {
        this.ruleValue = ruleValue;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public Map getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(Map recordInfo) {
        this.recordInfo = recordInfo;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public static class ResourceConverter extends TypeConverter<String, Resource> {

        @Override
        public String getDBValue(Resource model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public Resource getModelValue(String data) {
            return ConvertUtils.getModelValue(data, Resource.class);
        }
    }
}
