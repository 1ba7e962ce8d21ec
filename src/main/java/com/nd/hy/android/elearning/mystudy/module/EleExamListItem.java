/*
 * Holds one exam entry as read by Jackson, with each private field bound to a snake_case JSON key
 * through @JsonProperty, plus plain getters and setters. The nested ListConverter lets a whole
 * list of entries be stored as one TEXT column by delegating both directions to ConvertUtils.
 * EleExamListInfo_Adapter uses it for its items column.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class EleExamListItem {


    /**
     * The annotation names, not the field names, must match the keys in the incoming JSON.
     * Renaming a field leaves mapping intact, but changing a key string stops that field from
     * being filled.
     */
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("duration")
    private Integer duration;
    @JsonProperty("exam_times")
    private Integer examTimes;
    /**
     * Scores are kept as Double so fractional values survive. total_score, by contrast, is an
     * Integer.
     */
    @JsonProperty("best_scores")
    private Double bestScores;
    /**
     * Begin and end times stay as raw strings. No parsing or validation happens in this class.
     */
    @JsonProperty("begin_time")
    private String beginTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("exam_chance")
    private Integer examChance;
    @JsonProperty("remain_chance")
    private Integer remainChance;
    @JsonProperty("current_status")
    private String currentStatus;
    @JsonProperty("best_pass_status")
    private Integer bestPassStatus;
    /**
     * The key is spelled candicate_count, and it must stay exactly that for the value to be read.
     */
    @JsonProperty("candicate_count")
    private Integer candicateCount;
    @JsonProperty("last_status")
    private Integer lastStatus;
    @JsonProperty("total_score")
    private Integer totalScore;
    @JsonProperty("best_status")
    private Integer bestStatus;
    @JsonProperty("passing_score")
    private Double passingScore;
    @JsonProperty("custom_name")
    private String customName;
    @JsonProperty("custom_type")
    private String customType;
    @JsonProperty("custom_id")
    private String customId;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public Integer getCandicateCount() {
        return candicateCount;
    }

    public void setCandicateCount(Integer candicateCount) {
        this.candicateCount = candicateCount;
    }

    /**
     * Unlike every other getter here, this one never returns null: an absent last_status reads as
     * -128. The field itself still stores null when set that way, so the fallback applies only on
     * reading.
     */
    public Integer getLastStatus() {
        return lastStatus == null ? -128 : lastStatus;
    }

    public void setLastStatus(Integer lastStatus) {
        this.lastStatus = lastStatus;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getExamTimes() {
        return examTimes;
    }

    public void setExamTimes(Integer examTimes) {
        this.examTimes = examTimes;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public Integer getBestStatus() {
        return bestStatus;
    }

    public void setBestStatus(Integer bestStatus) {
        this.bestStatus = bestStatus;
    }

    public Integer getRemainChance() {
        return remainChance;
    }

    public void setRemainChance(Integer remainChance) {
        this.remainChance = remainChance;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Double getBestScores() {
        return bestScores;
    }

    public void setBestScores(Double bestScores) {
        this.bestScores = bestScores;
    }

    public Double getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(Double passingScore) {
        this.passingScore = passingScore;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getExamChance() {
        return examChance;
    }

    public void setExamChance(Integer examChance) {
        this.examChance = examChance;
    }

    public Integer getBestPassStatus() {
        return bestPassStatus;
    }

    public void setBestPassStatus(Integer bestPassStatus) {
        this.bestPassStatus = bestPassStatus;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    /**
     * DBFlow calls this for List<EleExamListItem> columns. getDBValue produces the stored string
     * and getModelValue parses it back, so the two must stay inverse for rows to read back as
     * written.
     */
    public static class ListConverter extends TypeConverter<String, List<EleExamListItem>> {

        @Override
        public String getDBValue(List<EleExamListItem> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<EleExamListItem> getModelValue(String data) {
            // The element class is passed explicitly because the list's generic type is erased at
            // runtime and the parser needs it to build EleExamListItem objects.
            return ConvertUtils.getModelListValue(data, EleExamListItem.class);
        }
    }
}
