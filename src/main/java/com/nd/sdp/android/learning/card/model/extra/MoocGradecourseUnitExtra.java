/*
 * Keeps the parsed grade-course payload of a Mooc unit as plain data. No view model is generated,
 * since genViewModel returns null, and no bind helper attaches it to a unit. ExtraData holds seven
 * values, all as strings.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.io.Serializable;

public class MoocGradecourseUnitExtra extends LearningJsonExtra<MoocGradecourseUnitExtra.ExtraData, Void> {

    public MoocGradecourseUnitExtra(String jsonStr) {
        super(jsonStr);
    }

    public MoocGradecourseUnitExtra(ExtraData data) {
        super(data);
    }

    /**
     * Null on every call, so this extra yields no card.
     */
    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit mOldUi) {
        return null;
    }


    public static class ExtraData implements Serializable {

        /**
         * The key gradecourse_id fills the differently cased gradeCourseId field, so renaming the
         * field leaves the JSON key unchanged.
         */
        @JsonProperty("gradecourse_id")
        private String gradeCourseId;
        @JsonProperty("spec_name")
        private String specName;
        @JsonProperty("app_id")
        private String appId;
        @JsonProperty("grade")
        private String grade;
        @JsonProperty("type")
        private String type;
        /**
         * Kept as text even though it reads like a flag, so callers must interpret the string
         * themselves.
         */
        @JsonProperty("is_optional")
        private String isOptional;
        /**
         * Score held as received, with no numeric parsing.
         */
        @JsonProperty("total_course_score")
        private String totalCourseScore;

        public String getTotalCourseScore() {
            return totalCourseScore;
        }

        public void setTotalCourseScore(String totalCourseScore) {
            this.totalCourseScore = totalCourseScore;
        }

        public String getIsOptional() {
            return isOptional;
        }

        public void setIsOptional(String isOptional) {
            this.isOptional = isOptional;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGradeCourseId() {
            return gradeCourseId;
        }

        public void setGradeCourseId(String gradeCourseId) {
            this.gradeCourseId = gradeCourseId;
        }
    }
}
