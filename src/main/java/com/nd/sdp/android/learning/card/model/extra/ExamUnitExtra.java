/*
 * Builds a C template card for an exam from a learning unit and its parsed exam JSON. bind
 * attaches the extra to the unit, and genViewModel reads it back from that unit, so binding has to
 * happen first. The unit supplies title, cover, status, command and project fields. The payload
 * supplies the user count and the begin or end time. The unit's status decides which label, colour
 * and time line the card shows.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.learning.card.R;
import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.util.TextStyleUtils;
import com.nd.sdp.android.learning.card.util.TimeUtils;
import com.nd.sdp.android.view.template.view.TempCViewBuilder;
import com.nd.sdp.android.view.template.vm.TempCModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.io.Serializable;

/**
 * 考试数据
 */
public class ExamUnitExtra extends LearningJsonExtra<ExamUnitExtra.ExtraData, Void> {

    /**
     * Passes the JSON text to the base class, which exposes the result through getData().
     */
    public ExamUnitExtra(String jsonStr) {
        super(jsonStr);
    }

    /**
     * Wraps a ready ExtraData with no JSON step.
     */
    public ExamUnitExtra(ExtraData data) {
        super(data);
    }

    /**
     * Uses the first string of the unit's extra list, so that list must have an element at index
     * 0; the extra is stored on the unit before it is returned.
     */
    public static ExamUnitExtra bind(LearningUnit unit) {
        ExamUnitExtra extra = new ExamUnitExtra(unit.getExtra().get(0));
        unit.setExtraData(extra);
        return extra;
    }

    @Override
    protected int genViewType() {
        // Pairs this extra with the C template, matching the TempCModel produced below.
        return TempCViewBuilder.VIEW_TYPE_TEMP_C;
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit mOldUi) {
        // Taken from the unit rather than from this object; for an unbound unit this is null and
        // the method returns null.
        ExamUnitExtra extra = mOldUi.getExtraData();

        if (extra != null) {
            // When isEmpty reports the count as empty, the user count line is left null instead of
            // formatting the value into ele_lc_people. The click command is the first entry of
            // getCmd(), or null if that list is null or empty.
            TempCModel.Builder builder = new TempCModel
                    .Builder()
                    .setTitle(mOldUi.getTitle())
                    .setCover(mOldUi.getCover())
                    .setUserCount(isEmpty(extra.getData().getUserCount()) ? null : context.getString(R.string.ele_lc_people, extra.getData().getUserCount()))
                    .setItemClickCmd(mOldUi.getCmd() == null || mOldUi.getCmd().size() < 1 ? null : mOldUi.getCmd().get(0));

            // 0: not started, 1: in progress, 2: ended
            switch (mOldUi.getStatus()) {
                // Status 0 shows a grey ready-to-start label. The begin time, formatted by
                // formatToYMDHM, goes into the same end-time slot the other states use, worded
                // with ele_lc_begin_time.
                case 0:
                    builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_ready_to_start, R.color.ele_vt_gray999));
                    // Without a begin time the slot stays unset and only the label shows.
                    if (!isEmpty(extra.getData().getBeginTime())) {
                        builder.setEndTime(context.getString(R.string.ele_lc_begin_time, TimeUtils.formatToYMDHM(extra.getData().getBeginTime())));
                    }
                    break;
                // Status 2 shows a grey exam-end label and, when present, the end time worded with
                // ele_lc_end_time.
                case 2:
                    builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_exam_end, R.color.ele_vt_gray999));
                    if (!isEmpty(extra.getData().getEndTime())) {
                        builder.setEndTime(context.getString(R.string.ele_lc_end_time, TimeUtils.formatToYMDHM(extra.getData().getEndTime())));
                    }
                    break;
                // Status 1 uses the primary colour, the only state not shown in grey, and again
                // shows the end time when present.
                case 1:
                    builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_learning, R.color.ele_vt_primary));
                    if (!isEmpty(extra.getData().getEndTime())) {
                        builder.setEndTime(context.getString(R.string.ele_lc_end_time, TimeUtils.formatToYMDHM(extra.getData().getEndTime())));
                    }
                    break;
            }


            // A status other than 0, 1 or 2 matches no case, so the card gets neither a status
            // label nor a time line; the project fields below are set in every case.
            builder.setShouldSwitchProject(mOldUi.isShouldSwitchProject());
            builder.setmProjectId(mOldUi.getmProjectId());
            return builder.create();
        }

        // Null means the unit had no extra data to build from.
        return null;
    }

    public static class ExtraData implements Serializable {

        @JsonProperty("paper_location")
        private String paperLocation;
        @JsonProperty("create_time")
        private String createTime;
        @JsonProperty("custom_type")
        private String customType;
        @JsonProperty("custom_id")
        private String customId;
        /**
         * Passed to TimeUtils.formatToYMDHM for statuses 1 and 2, so it must be in a form that
         * method accepts.
         */
        @JsonProperty("end_time")
        private String endTime;
        @JsonProperty("exam_chance")
        private String examChance;
        /**
         * Read only while the unit's status is 0.
         */
        @JsonProperty("begin_time")
        private String beginTime;
        @JsonProperty("type")
        private String type;
        @JsonProperty("end_answer_time")
        private String endAnswerTime;
        @JsonProperty("enabled")
        private String enabled;
        @JsonProperty("offline_exam")
        private String offlineExam;
        @JsonProperty("duration")
        private String duration;
        @JsonProperty("pass_score")
        private String passScore;
        @JsonProperty("room_included")
        private String roomIncluded;
        @JsonProperty("sub_type")
        private String subType;
        @JsonProperty("total_score")
        private String totalScore;
        @JsonProperty("app_id")
        private String appId;
        @JsonProperty("user_count")
        private String userCount;

        public String getPaperLocation() {
            return paperLocation;
        }

        /**
         * Every setter in this payload returns this, so values can be chained on a new ExtraData.
         */
        public ExtraData setPaperLocation(String paperLocation) {
            this.paperLocation = paperLocation;
            return this;
        }

        public String getCreateTime() {
            return createTime;
        }

        public ExtraData setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getCustomType() {
            return customType;
        }

        public ExtraData setCustomType(String customType) {
            this.customType = customType;
            return this;
        }

        public String getCustomId() {
            return customId;
        }

        public ExtraData setCustomId(String customId) {
            this.customId = customId;
            return this;
        }

        public String getEndTime() {
            return endTime;
        }

        public ExtraData setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public String getExamChance() {
            return examChance;
        }

        public ExtraData setExamChance(String examChance) {
            this.examChance = examChance;
            return this;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public ExtraData setBeginTime(String beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public String getType() {
            return type;
        }

        public ExtraData setType(String type) {
            this.type = type;
            return this;
        }

        public String getEndAnswerTime() {
            return endAnswerTime;
        }

        public ExtraData setEndAnswerTime(String endAnswerTime) {
            this.endAnswerTime = endAnswerTime;
            return this;
        }

        public String getEnabled() {
            return enabled;
        }

        public ExtraData setEnabled(String enabled) {
            this.enabled = enabled;
            return this;
        }

        public String getOfflineExam() {
            return offlineExam;
        }

        public ExtraData setOfflineExam(String offlineExam) {
            this.offlineExam = offlineExam;
            return this;
        }

        public String getDuration() {
            return duration;
        }

        public ExtraData setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public String getPassScore() {
            return passScore;
        }

        public ExtraData setPassScore(String passScore) {
            this.passScore = passScore;
            return this;
        }

        public String getRoomIncluded() {
            return roomIncluded;
        }

        public ExtraData setRoomIncluded(String roomIncluded) {
            this.roomIncluded = roomIncluded;
            return this;
        }

        public String getSubType() {
            return subType;
        }

        public ExtraData setSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public ExtraData setTotalScore(String totalScore) {
            this.totalScore = totalScore;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public ExtraData setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public String getUserCount() {
            return userCount;
        }

        public ExtraData setUserCount(String userCount) {
            this.userCount = userCount;
            return this;
        }
    }
}
