/*
 * Builds a B template card for a course from a learning unit and its parsed course JSON. bind
 * creates the extra from the unit's first extra string and stores it back on the unit.
 * genViewModel then reads it from that unit, not from this instance, so bind or another
 * setExtraData call must come first or no model is produced. The card combines the unit's cover,
 * title, description, command and project fields with the people count and study period from
 * ExtraData, formatted through string resources.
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

/**
 * getData() returns the ExtraData type argument below; the second type argument is Void.
 */
public class CourseUnitExtra extends LearningJsonExtra<CourseUnitExtra.ExtraData, Void> {

    /**
     * Hands the raw JSON text to the base class; the code below reads the result back through
     * getData().
     */
    public CourseUnitExtra(String jsonStr) {
        super(jsonStr);
    }

    /**
     * Wraps an ExtraData object that is already built, so no JSON string is involved.
     */
    public CourseUnitExtra(ExtraData data) {
        super(data);
    }

    /**
     * Reads index 0 of the unit's extra list, so the unit needs an element there. The new extra is
     * attached to the unit with setExtraData before it is returned, and genViewModel relies on
     * that.
     */
    public static CourseUnitExtra bind(LearningUnit unit) {
        CourseUnitExtra extra = new CourseUnitExtra(unit.getExtra().get(0));
        unit.setExtraData(extra);
        return extra;
    }

    @Override
    protected int genViewType() {
        return TempBViewBuilder.VIEW_TYPE_TEMP_B;
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit mOldUi) {
        // The extra is taken from the unit passed in rather than from this object; for a unit that
        // was never bound this is null and the method falls through to return null.
        CourseUnitExtra extra = mOldUi.getExtraData();

        if (extra != null) {
            // User count and period go unchanged as format arguments into the ele_lc_people and
            // ele_lc_study_unit resources; for example, a user_count of "12" is inserted as the
            // text 12. The click command is the first entry of getCmd(), or null when that list is
            // null or empty, so a unit with commands [a, b] gets a.
            return new TempBModel
                    .Builder()
                    .setCover(mOldUi.getCover())
                    .setTitle(mOldUi.getTitle())
                    .setDescription(mOldUi.getDescription())
                    .setUserCount(context.getString(R.string.ele_lc_people, extra.getData().getUserCount()))
                    .setHour(context.getString(R.string.ele_lc_study_unit, extra.getData().getPeriod()))
                    .setItemClickCmd(mOldUi.getCmd() == null || mOldUi.getCmd().size() < 1 ? null : mOldUi.getCmd().get(0))
                    .setProjectId(mOldUi.getmProjectId())
                    .setShouldSwitchProject(mOldUi.isShouldSwitchProject())
                    .create();
        }

        // Null means no model could be built because the unit carries no extra data.
        return null;
    }

    public static class ExtraData implements Serializable {



        public static final int EXPERIENCE_FREE = 1;
        public static final int EXPERIENCE_NONE = 0;
        /**
         * The text handed to ele_lc_study_unit in genViewModel; period_raw fills a separate field.
         */
        @JsonProperty("period")
        private String period;
        @JsonProperty("document_count")
        private String documentCount;
        @JsonProperty("exam_count")
        private String examCount;
        @JsonProperty("period_raw")
        private String periodRaw;
        @JsonProperty("study_time_limit_type")
        private String studyTimeLimitType;
        @JsonProperty("resource_total_count")
        private String resourceTotalCount;
        @JsonProperty("url_count")
        private String urlCount;
        @JsonProperty("study_limit_day")
        private String studyLimitDay;
        @JsonProperty("experience_type")
        private String experienceType;
        /**
         * Together with period, the only field genViewModel reads; the others are not used by the
         * card model.
         */
        @JsonProperty("user_count")
        private String userCount;
        @JsonProperty("video_count")
        private String videoCount;
        @JsonProperty("exercise_count")
        private String exerciseCount;
        @JsonProperty("vr_count")
        private String vrCount;
        @JsonProperty("effective_resource_count")
        private String effectiveResourceCount;
        @JsonProperty("study_start_time")
        private String studyStartTime;
        @JsonProperty("study_end_time")
        private String studyEndTime;
        @JsonProperty("status")
        private String status;
        @JsonProperty("total_star")
        private String totalStar;
        /**
         * Primitive fields: when the key is absent Jackson leaves the default, 0 here and false
         * for required, so absence can't be told apart from an explicit 0 or false.
         */
        @JsonProperty("period_display_type")
        private int periodDisplayType;
        @JsonProperty("required")
        private boolean required;

        /**
         * Mapped from business_type; nothing in this class reads it.
         */
        @JsonProperty("business_type")
        private String businessType;

        public boolean isRequired() {
            return required;
        }

        /**
         * Returns void, as do setPeriodDisplayType and setBusinessType, so these three cannot be
         * chained.
         */
        public void setRequired(boolean required) {
            this.required = required;
        }

        public String getPeriod() {
            return period;
        }

        /**
         * The String setters return this so calls can be chained, e.g. new
         * ExtraData().setPeriod(p).setUserCount(n).
         */
        public ExtraData setPeriod(String period) {
            this.period = period;
            return this;
        }

        public String getDocumentCount() {
            return documentCount;
        }

        public ExtraData setDocumentCount(String documentCount) {
            this.documentCount = documentCount;
            return this;
        }

        public String getExamCount() {
            return examCount;
        }

        public ExtraData setExamCount(String examCount) {
            this.examCount = examCount;
            return this;
        }

        public String getPeriodRaw() {
            return periodRaw;
        }

        public ExtraData setPeriodRaw(String periodRaw) {
            this.periodRaw = periodRaw;
            return this;
        }

        public String getStudyTimeLimitType() {
            return studyTimeLimitType;
        }

        public ExtraData setStudyTimeLimitType(String studyTimeLimitType) {
            this.studyTimeLimitType = studyTimeLimitType;
            return this;
        }

        public String getResourceTotalCount() {
            return resourceTotalCount;
        }

        public ExtraData setResourceTotalCount(String resourceTotalCount) {
            this.resourceTotalCount = resourceTotalCount;
            return this;
        }

        public String getUrlCount() {
            return urlCount;
        }

        public ExtraData setUrlCount(String urlCount) {
            this.urlCount = urlCount;
            return this;
        }

        public String getStudyStartTime() {
            return studyStartTime;
        }

        public ExtraData setStudyStartTime(String studyStartTime) {
            this.studyStartTime = studyStartTime;
            return this;
        }

        public String getStudyLimitDay() {
            return studyLimitDay;
        }

        public ExtraData setStudyLimitDay(String studyLimitDay) {
            this.studyLimitDay = studyLimitDay;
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

        public String getVideoCount() {
            return videoCount;
        }

        public ExtraData setVideoCount(String videoCount) {
            this.videoCount = videoCount;
            return this;
        }

        public String getVrCount() {
            return vrCount;
        }

        public ExtraData setVrCount(String vrCount) {
            this.vrCount = vrCount;
            return this;
        }

        public String getExerciseCount() {
            return exerciseCount;
        }

        public ExtraData setExerciseCount(String exerciseCount) {
            this.exerciseCount = exerciseCount;
            return this;
        }

        public String getTotalStar() {
            return totalStar;
        }

        public ExtraData setTotalStar(String totalStar) {
            this.totalStar = totalStar;
            return this;
        }

        public String getStudyEndTime() {
            return studyEndTime;
        }

        public ExtraData setStudyEndTime(String studyEndTime) {
            this.studyEndTime = studyEndTime;
            return this;
        }

        public String getEffectiveResourceCount() {
            return effectiveResourceCount;
        }

        public ExtraData setEffectiveResourceCount(String effectiveResourceCount) {
            this.effectiveResourceCount = effectiveResourceCount;
            return this;
        }

        public String getStatus() {
            return status;
        }

        public ExtraData setStatus(String status) {
            this.status = status;
            return this;
        }

        public int getPeriodDisplayType() {
            return periodDisplayType;
        }

        public void setPeriodDisplayType(int periodDisplayType) {
            this.periodDisplayType = periodDisplayType;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }
    }
}
