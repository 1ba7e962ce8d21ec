package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 培训考试: one exam of a train with the user's best result and last exam status (table TrainIntroExam)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainIntroExam extends BaseModel implements Serializable {

    @JsonProperty("train_id")
    private String trainId;

    @JsonProperty("exam_id")
    private String examId;

    @JsonProperty("exam_access_rule")
    private ExamAccessRule examAccessRule;

    @JsonProperty("title")
    private String title;

    @JsonProperty("begin_time")
    private String beginTime;

    @JsonProperty("end_time")
    private String endTime;

    @JsonProperty("duration")
    private int duration;

    @JsonProperty("exam_status")
    private int examStatus;

    @JsonProperty("total_score")
    private float totalScore;

    @JsonProperty("passing_score")
    private float passingScore;

    @JsonProperty("exam_chance")
    private int examChance;

    @JsonProperty("exam_times")
    private int examTimes;

    @JsonProperty("best_score")
    private float bestScore;

    @JsonProperty("best_pass_status")
    private Boolean bestPassStatus;

    @JsonProperty("last_user_exam_status")
    private Integer lastUserExamStatus;

    @JsonProperty("exam_source_type")
    private int examSourceType;

    @JsonProperty("business_type")
    private String businessType;

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public ExamAccessRule getExamAccessRule() {
        return examAccessRule;
    }

    public void setExamAccessRule(ExamAccessRule examAccessRule) {
        this.examAccessRule = examAccessRule;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public float getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(float passingScore) {
        this.passingScore = passingScore;
    }

    public int getExamChance() {
        return examChance;
    }

    public void setExamChance(int examChance) {
        this.examChance = examChance;
    }

    public int getExamTimes() {
        return examTimes;
    }

    public void setExamTimes(int examTimes) {
        this.examTimes = examTimes;
    }

    public float getBestScore() {
        return bestScore;
    }

    public void setBestScore(float bestScore) {
        this.bestScore = bestScore;
    }

    public Boolean getBestPassStatus() {
        return bestPassStatus;
    }

    public void setBestPassStatus(Boolean bestPassStatus) {
        this.bestPassStatus = bestPassStatus;
    }

    public Integer getLastUserExamStatus() {
        return lastUserExamStatus;
    }

    public void setLastUserExamStatus(Integer lastUserExamStatus) {
        this.lastUserExamStatus = lastUserExamStatus;
    }

    public int getExamSourceType() {
        return examSourceType;
    }

    public void setExamSourceType(int examSourceType) {
        this.examSourceType = examSourceType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * The last exam status as the list compares it: -1 when the user has none
     */
    public int getLastUserStatus() {
        return lastUserExamStatus == null ? -1 : lastUserExamStatus;
    }
}
