/*
 * Extra attributes of a search result, bound by Jackson from the "extra" object of
 * Resource4GlobalVo. Most counts and times arrive as strings and are returned as stored. getPeriod
 * and getRemark replace null with "0" and "". The biz_data value arrives as JSON text: getBizData
 * parses it on its first call into a BizData and caches it. It falls back to an empty BizData when
 * the text is empty or does not parse.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.ele.android.search.util.TextUtil;

import java.io.IOException;

public class Resource4GlobalExtra {


    /**
     * Begin and end times stay as the strings received; nothing here parses them.
     */
    @JsonProperty("begin_time")
    private String beginTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("period")
    private String period;
    @JsonProperty("document_count")
    private String documentCount;
    @JsonProperty("exam_count")
    private String examCount;

    /**
     * Kept apart from period and gets no null default, unlike getPeriod.
     */
    @JsonProperty("period_raw")
    private String periodRaw;
    @JsonProperty("study_time_limit_type")
    private String studyTimeLimitType;
    @JsonProperty("web_link")
    private String webLink;
    @JsonProperty("resource_total_count")
    private String resourceTotalCount;
    @JsonProperty("live_count")
    private String liveCount;
    @JsonProperty("url_count")
    private String urlCount;

    @JsonProperty("required")
    private String required;
    @JsonProperty("experience_type")
    private String experienceType;
    @JsonProperty("user_count")
    private String userCount;
    @JsonProperty("cmp_link")
    private String cmpLink;
    @JsonProperty("vr_count")
    private String vrCount;
    @JsonProperty("video_count")
    private String videoCount;
    @JsonProperty("total_star")
    private String totalStar;
    @JsonProperty("exercise_count")
    private String exerciseCount;
    @JsonProperty("effective_resource_count")
    private String effectiveResourceCount;

    @JsonProperty("status")
    private String status;
    /**
     * Boxed, so a missing pass_score stays null and callers must check before unboxing.
     */
    @JsonProperty("pass_score")
    private Double passScore;

    /**
     * Primitive int, so an absent option_course_count leaves 0 and a missing key looks like a real
     * zero. The same holds for require_course_count.
     */
    @JsonProperty("option_course_count")
    private int optionCourseCount;
    @JsonProperty("require_course_count")
    private int requireCourseCount;

    @JsonProperty("unit_count")
    private String unitCount;
    @JsonProperty("target_name")
    private String targetName;

    @JsonProperty("custom_id")
    private String customId;
    @JsonProperty("target_id")
    private String targetId;
    @JsonProperty("context_id")
    private String contextId;

    /**
     * Boxed and null when absent. total_score below is a primitive float and defaults to 0.
     */
    @JsonProperty("answer_count")
    private Integer answerCount;
    @JsonProperty("total_score")
    private float totalScore;
    /**
     * The JSON key "size" maps to a field with a different Java name, so a rename must keep this
     * annotation. The same holds for secret_key below.
     */
    @JsonProperty("size")
    private String appSize;
    @JsonProperty("secret_key")
    private String secretAppkey;
    /**
     * Raw JSON text of the business data, which getBizData parses into the bizData field below.
     */
    @JsonProperty("biz_data")
    private String bizDataStr;
    /**
     * Parsed cache of bizDataStr. It has no JsonProperty and is filled lazily by getBizData or
     * directly through setBizData.
     */
    private BizData bizData;
    @JsonProperty("display_user")
    private String displayUser;
    @JsonProperty("remark")
    private String remark;

    public Resource4GlobalExtra() {
    }

    /**
     * Sets only period and remark; every other field stays null or zero.
     */
    public Resource4GlobalExtra(String period, String remark) {
        this.period = period;
        this.remark = remark;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * A null period becomes "0", so a result without a period shows "0" rather than "null" when
     * concatenated.
     */
    public String getPeriod() {
        return period == null ? "0" : period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(String documentCount) {
        this.documentCount = documentCount;
    }

    public String getExamCount() {
        return examCount;
    }

    public void setExamCount(String examCount) {
        this.examCount = examCount;
    }

    public String getPeriodRaw() {
        return periodRaw;
    }

    public void setPeriodRaw(String periodRaw) {
        this.periodRaw = periodRaw;
    }

    public String getStudyTimeLimitType() {
        return studyTimeLimitType;
    }

    public void setStudyTimeLimitType(String studyTimeLimitType) {
        this.studyTimeLimitType = studyTimeLimitType;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getResourceTotalCount() {
        return resourceTotalCount;
    }

    public void setResourceTotalCount(String resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    public String getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(String liveCount) {
        this.liveCount = liveCount;
    }

    public String getUrlCount() {
        return urlCount;
    }

    public void setUrlCount(String urlCount) {
        this.urlCount = urlCount;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getExperienceType() {
        return experienceType;
    }

    public void setExperienceType(String experienceType) {
        this.experienceType = experienceType;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getCmpLink() {
        return cmpLink;
    }

    public void setCmpLink(String cmpLink) {
        this.cmpLink = cmpLink;
    }

    public String getVrCount() {
        return vrCount;
    }

    public void setVrCount(String vrCount) {
        this.vrCount = vrCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getTotalStar() {
        return totalStar;
    }

    public void setTotalStar(String totalStar) {
        this.totalStar = totalStar;
    }

    public String getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(String exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public String getEffectiveResourceCount() {
        return effectiveResourceCount;
    }

    public void setEffectiveResourceCount(String effectiveResourceCount) {
        this.effectiveResourceCount = effectiveResourceCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getPassScore() {
        return passScore;
    }

    public void setPassScore(Double passScore) {
        this.passScore = passScore;
    }

    public int getOptionCourseCount() {
        return optionCourseCount;
    }

    public void setOptionCourseCount(int optionCourseCount) {
        this.optionCourseCount = optionCourseCount;
    }

    public int getRequireCourseCount() {
        return requireCourseCount;
    }

    public void setRequireCourseCount(int requireCourseCount) {
        this.requireCourseCount = requireCourseCount;
    }

    public String getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(String unitCount) {
        this.unitCount = unitCount;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public Integer getAnswerCount() {
        return this.answerCount;
    }

    public void setAnswerCount(Integer answerCount) {
        this.answerCount = answerCount;
    }

    public float getTotalScore() {
        return this.totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getSecretAppkey() {
        return secretAppkey;
    }

    public void setSecretAppkey(String secretAppkey) {
        this.secretAppkey = secretAppkey;
    }

    /**
     * Parses once and then reuses the result. Later calls return the cached object even if
     * setBizDataStr has changed the string since, until setBizData resets it. An empty string, as
     * TextUtil.isEmpty judges it, gives a fresh empty BizData. A parse failure also gives a fresh
     * empty BizData; its IOException is printed, not thrown.
     */
    public BizData getBizData() {
        if (bizData == null) {
            if (TextUtil.isEmpty(getBizDataStr())) {
                bizData = new BizData();
            } else {
                // With ObjectMapper defaults, an unknown key in the string fails the whole parse.
                // The catch below then yields an empty BizData, not partial data.
                ObjectMapper mapper = new ObjectMapper();
                try {
                    bizData = mapper.readValue(getBizDataStr(), BizData.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    bizData = new BizData();
                }
            }
        }
        return bizData;
    }

    /**
     * Replaces the cache directly. Passing null makes the next getBizData call parse bizDataStr
     * again.
     */
    public void setBizData(BizData bizData) {
        this.bizData = bizData;
    }

    public String getBizDataStr() {
        return bizDataStr;
    }

    public void setBizDataStr(String bizDataStr) {
        this.bizDataStr = bizDataStr;
    }

    public String getDisplayUser() {
        return displayUser;
    }

    public void setDisplayUser(String displayUser) {
        this.displayUser = displayUser;
    }

    /**
     * A null remark becomes "", so callers can display or concatenate it without a null check.
     */
    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
