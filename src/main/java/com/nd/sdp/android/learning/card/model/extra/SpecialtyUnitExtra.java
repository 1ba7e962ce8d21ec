/*
 * Parses the first JSON string in a learning unit's extra list into an ExtraData and renders the
 * unit as a TempB template card. bind parses the extra and stores it on the unit, and genViewModel
 * later reads it back from the unit, so binding must happen before a view model is built. The user
 * count and hour lines go through string resources; cover, title, description and command come
 * straight from the unit.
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

public class SpecialtyUnitExtra extends LearningJsonExtra<SpecialtyUnitExtra.ExtraData, Void> {

    /**
     * Only entry 0 of unit.getExtra() is parsed, so the list needs at least one entry. The new
     * extra replaces whatever the unit held and is also returned to the caller.
     */
    public static SpecialtyUnitExtra bind(LearningUnit unit) {
        SpecialtyUnitExtra extra = new SpecialtyUnitExtra(unit.getExtra().get(0));
        unit.setExtraData(extra);
        return extra;
    }

    public SpecialtyUnitExtra(String extraJsonSource) {
        super(extraJsonSource);
    }

    public SpecialtyUnitExtra(ExtraData extraData) {
        super(extraData);
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        // Reads the extra bound on the unit rather than this instance. The cast expects a
        // SpecialtyUnitExtra there, and a unit with nothing bound yields no model.
        SpecialtyUnitExtra unitExtra = (SpecialtyUnitExtra) unit.getExtraData();
        if (unitExtra == null) {
            return null;
        }
        // The user_count string, such as "12", is the format argument of ele_lc_people. The hour
        // line formats total_course_score through ele_lc_study_unit. Only the first command
        // becomes the click action, and a null or empty command list leaves it null.
        return new TempBModel.Builder()
                .setCover(unit.getCover())
                .setTitle(unit.getTitle())
                .setDescription(unit.getDescription())
                .setUserCount(context.getString(R.string.ele_lc_people, unitExtra.getData().getUserCount()))
                .setHour(context.getString(R.string.ele_lc_study_unit, unitExtra.getData().getTotalCourseScore()))
                .setItemClickCmd(unit.getCmd() != null && unit.getCmd().size() >= 1 ? unit.getCmd().get(0) : null)
                .setProjectId(unit.getmProjectId())
                .setShouldSwitchProject(unit.isShouldSwitchProject())
                .create();
    }

    @Override
    protected int genViewType() {
        // Uses the same TempB view type that TrainUnitExtra returns.
        return TempBViewBuilder.VIEW_TYPE_TEMP_B;
    }

    /**
     * Jackson target for the extra JSON: each annotation maps one snake_case key to a String
     * field, and a missing key leaves that field null. Of these fields, genViewModel reads only
     * userCount and totalCourseScore.
     */
    public static class ExtraData {
        @JsonProperty(value = "user_count")
        private String userCount;

        @JsonProperty(value = "total_course_score")
        private String totalCourseScore;

        @JsonProperty(value = "start_season")
        private String startSeason;

        @JsonProperty(value = "start_year")
        private String startYear;

        @JsonProperty(value = ("pass_score"))
        private String passScore;

        @JsonProperty(value = "status")
        private String status;

        @JsonProperty(value = "node_id")
        private String nodeId;

        @JsonProperty(value = "course_count")
        private String courseCount;

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setPassScore(String passScore) {
            this.passScore = passScore;
        }

        public String getPassScore() {
            return passScore;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }

        public String getStartYear() {
            return startYear;
        }

        public void setTotalCourseScore(String totalCourseScore) {
            this.totalCourseScore = totalCourseScore;
        }

        public String getTotalCourseScore() {
            return totalCourseScore;
        }

        public void setCourseCount(String courseCount) {
            this.courseCount = courseCount;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public void setStartSeason(String startSeason) {
            this.startSeason = startSeason;
        }

        public String getStartSeason() {
            return startSeason;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeId() {
            return nodeId;
        }
    }
}
