/*
 * Parses the first JSON string of a learning unit's extra list into a Serializable ExtraData and
 * renders the unit as a TempB template card. bind stores the parsed extra on the unit, and
 * genViewModel reads it back from the unit rather than from this, so binding has to come first.
 * Only the user count goes through a string resource. The hour line shows total_period unchanged
 * next to a fixed drawable icon.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.learning.card.R;
import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.view.template.view.TempBViewBuilder;
import com.nd.sdp.android.view.template.vm.TempBModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.io.Serializable;

public class TrainUnitExtra extends LearningJsonExtra<TrainUnitExtra.ExtraData, Void> {

    /**
     * Takes entry 0 of unit.getExtra(), so at least one entry is required. The new extra replaces
     * any extra already set on the unit and is returned to callers such as TrainPainter.
     */
    public static TrainUnitExtra bind(LearningUnit unit) {
        TrainUnitExtra extra = new TrainUnitExtra(unit.getExtra().get(0));
        unit.setExtraData(extra);
        return extra;
    }

    /**
     * Raw JSON text, which the base class turns into ExtraData.
     */
    public TrainUnitExtra(String extraJsonSource) {
        super(extraJsonSource);
    }

    /**
     * Wraps an already built ExtraData, so no JSON text is involved.
     */
    public TrainUnitExtra(ExtraData extraData) {
        super(extraData);
    }

    @Override
    protected int genViewType() {
        // Same view type as SpecialtyUnitExtra; the two cards differ only in the values put into
        // the model.
        return TempBViewBuilder.VIEW_TYPE_TEMP_B;
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        // The cast requires the unit to carry a TrainUnitExtra. If no extra is bound, no model is
        // produced.
        TrainUnitExtra unitExtra = (TrainUnitExtra) unit.getExtraData();
        if (unitExtra == null) {
            return null;
        }

        return new TempBModel.Builder()
                .setCover(unit.getCover())
                .setTitle(unit.getTitle())
                .setDescription(unit.getDescription())
                .setUserCount(context.getString(R.string.ele_lc_people, unitExtra.getData().getUserCount()))
                .setHour(unitExtra.getData().getTotalPeriod())
                .setHourIcon(R.drawable.ele_vt_ic_res)
                .setItemClickCmd(unit.getCmd() != null && unit.getCmd().size() >= 1 ? unit.getCmd().get(0) : null)
                .setProjectId(unit.getmProjectId())
                .setShouldSwitchProject(unit.isShouldSwitchProject())
                .create();
    }

    /**
     * 映射的json
     */
    public static class ExtraData implements Serializable {
        /**
         * Every key maps to a String field except period_display_type. String fields stay null
         * when their key is absent.
         */
        @JsonProperty(value = "user_count")
        private String userCount;
        @JsonProperty(value = "require_course_count")
        private String requireCourseCount;
        @JsonProperty(value = "enabled")
        private String enabled;
        /**
         * Being a primitive int, this field stays 0 when the key is absent, and that cannot be
         * told apart from an explicit 0.
         */
        @JsonProperty(value = "period_display_type")
        private int periodDisplayType;
        @JsonProperty(value = "effective_resource_count")
        private String effectiveResourceCount;
        @JsonProperty(value = "study_days")
        private String studyDays;
        @JsonProperty(value = "total_period")
        private String totalPeriod;
        @JsonProperty(value = "exam_count")
        private String examCount;
        @JsonProperty(value = "study_time_limit_type")
        private String studyTimeLimitType;
        @JsonProperty(value = "study_start_time")
        private String studyStartTime;
        @JsonProperty(value = "study_end_time")
        private String studyEndTime;
        @JsonProperty(value = "experience_type")
        private String experienceType;
        @JsonProperty(value = "option_course_count")
        private String optionCourseCount;

        /**
         * Public no-argument constructor that Jackson can use to create the object before filling
         * its fields.
         */
        public ExtraData() {
        }

        public String getOptionCourseCount() {
            return optionCourseCount;
        }

        /**
         * Setters return this so calls chain, as in new
         * ExtraData().setUserCount("3").setTotalPeriod("8").
         */
        public ExtraData setOptionCourseCount(String optionCourseCount) {
            this.optionCourseCount = optionCourseCount;
            return this;
        }

        public String getStudyDays() {
            return studyDays;
        }

        public ExtraData setStudyDays(String studyDays) {
            this.studyDays = studyDays;
            return this;
        }

        public String getExperienceType() {
            return experienceType;
        }

        public ExtraData setExperienceType(String experienceType) {
            this.experienceType = experienceType;
            return this;
        }

        public String getUserCount() {
            return userCount;
        }

        public ExtraData setUserCount(String userCount) {
            this.userCount = userCount;
            return this;
        }

        public String getRequireCourseCount() {
            return requireCourseCount;
        }

        public ExtraData setRequireCourseCount(String requireCourseCount) {
            this.requireCourseCount = requireCourseCount;
            return this;
        }

        public String getExamCount() {
            return examCount;
        }

        public ExtraData setExamCount(String examCount) {
            this.examCount = examCount;
            return this;
        }

        public String getStudyTimeLimitType() {
            return studyTimeLimitType;
        }

        public ExtraData setStudyTimeLimitType(String studyTimeLimitType) {
            this.studyTimeLimitType = studyTimeLimitType;
            return this;
        }

        public String getStudyEndTime() {
            return studyEndTime;
        }

        public ExtraData setStudyEndTime(String studyEndTime) {
            this.studyEndTime = studyEndTime;
            return this;
        }

        public String getTotalPeriod() {
            return totalPeriod;
        }

        public ExtraData setTotalPeriod(String totalPeriod) {
            this.totalPeriod = totalPeriod;
            return this;
        }

        public String getEnabled() {
            return enabled;
        }

        public ExtraData setEnabled(String enabled) {
            this.enabled = enabled;
            return this;
        }

        public String getStudyStartTime() {
            return studyStartTime;
        }

        public ExtraData setStudyStartTime(String studyStartTime) {
            this.studyStartTime = studyStartTime;
            return this;
        }

        public int getPeriodDisplayType() {
            return periodDisplayType;
        }

        /**
         * This setter and setEffectiveResourceCount return void, so they end a chain rather than
         * continue it.
         */
        public void setPeriodDisplayType(int periodDisplayType) {
            this.periodDisplayType = periodDisplayType;
        }

        public String getEffectiveResourceCount() {
            return effectiveResourceCount;
        }

        public void setEffectiveResourceCount(String effectiveResourceCount) {
            this.effectiveResourceCount = effectiveResourceCount;
        }
    }
}
