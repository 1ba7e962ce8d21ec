/*
 * Builds the list card for an exam unit, always as template D, from two JSON extras attached to a
 * LearningUnit. bind parses and stores the extra on the unit, and genViewModel later reads it back
 * from the unit. genViewModel sets the title, cover, user count and duration, then a score from
 * the pass status. After that it sets a status label and one time line. Periodic exams take their
 * own path keyed only on unit status, while other exams combine unit status with last_status from
 * the first JSON. Every time line goes through setBuilderTime. Click commands are taken from the
 * unit's cmd list.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.learning.card.R;
import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.util.TextStyleUtils;
import com.nd.sdp.android.learning.card.util.TimeUtils;
import com.nd.sdp.android.view.template.view.TempDViewBuilder;
import com.nd.sdp.android.view.template.vm.TempDModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * The first type argument holds the learner's own results (pass status, remaining chances, best
 * score, last status). The second, ExamUnitExtra.ExtraData, supplies the user count, duration,
 * begin and end times, pass score and enabled flag.
 */
public class MyExamUnitExtra extends LearningJsonExtra<MyExamUnitExtra.ExtraData, ExamUnitExtra.ExtraData> {

    public MyExamUnitExtra(String extraDataJson, String extraSecondDataJson) {
        super(extraDataJson, extraSecondDataJson);
    }

    public MyExamUnitExtra(ExtraData data, ExamUnitExtra.ExtraData extraData) {
        super(data, extraData);
    }

    /**
     * Needs at least two extra strings, index 0 for the learner's data and index 1 for the exam
     * data. Unlike the course extra, it carries no new-UI flag.
     */
    public static MyExamUnitExtra bind(LearningUnit unit) {
        MyExamUnitExtra extra = new MyExamUnitExtra(unit.getExtra().get(0), unit.getExtra().get(1));
        unit.setExtraData(extra);
        return extra;
    }

    @Override
    protected int genViewType() {
        // Exam cards never change template, whatever the unit's state.
        return TempDViewBuilder.VIEW_TYPE_TEMP_D;
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        // The cast relies on bind having stored a MyExamUnitExtra on this unit.
        MyExamUnitExtra extraData = (MyExamUnitExtra) unit.getExtraData();

        TempDModel.Builder builder = new TempDModel.Builder();

        builder.setTitle(unit.getTitle())
                .setCover(unit.getCover())
                .setUserCount(context.getString(R.string.ele_lc_people, extraData.getSecondData().getUserCount()));

        // Duration is parsed as a count of seconds and converted to whole minutes, and TimeUnit
        // truncates. For example, "150" becomes 2 minutes.
        if(!isEmpty(extraData.getSecondData().getDuration())){
            builder.setDuration(context.getString(R.string.ele_lc_duration,
                    TimeUnit.SECONDS.toMinutes(Long.valueOf(extraData.getSecondData().getDuration()))));
        }

        // pass_status "1" gives a green pass score and "-1" a red not-pass score, both showing the
        // best score. Any other value leaves the score unset here, though case 32 below may set or
        // replace it.
        if (!isEmpty(extraData.getData().getPassStatus()) &&
                extraData.getData().getPassStatus().equals("1")) {

            builder.setScore(TextStyleUtils.getColorfulText(context, R.string.ele_lc_exam_pass_score,
                    R.color.ele_vt_green, extraData.getData().getBestScores()));
        } else if (!isEmpty(extraData.getData().getPassStatus())
                && extraData.getData().getPassStatus().equals("-1")) {

            builder.setScore(TextStyleUtils.getColorfulText(context, R.string.ele_lc_exam_not_pass_score,
                    R.color.ele_vt_red, extraData.getData().getBestScores()));
        }

        // 定期测试 使用独立流程
        if ("periodic_exam".equals(unit.getUnitType())) {
            // Periodic exams map unit status 0 to 3 to their labels and always try to show the end
            // time. Any other status leaves the label unset.
            builder.setisPeriodicExam(true);
            if (unit.getStatus() == 0) {
                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_ready_to_start, R.color.ele_vt_gray999));
            } else if (unit.getStatus() == 1) {
                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_learning, R.color.ele_vt_primary));
            } else if (unit.getStatus() == 2) {
                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_exam_end, R.color.ele_vt_gray999));
            } else if (unit.getStatus() == 3) {
                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_pending_audit, R.color.ele_vt_orange));
            }

            setBuilderTime(context, builder, R.string.ele_lc_end_time, extraData.getSecondData().getEndTime());
        } else {
            builder.setisPeriodicExam(false);
            // Status 0 shows the ready label together with the begin time rather than the end
            // time.
            if (unit.getStatus() == 0) {
                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_ready_to_start, R.color.ele_vt_gray999));
                // 考试开始时间
                setBuilderTime(context, builder, R.string.ele_lc_begin_time, extraData.getSecondData().getBeginTime());
            } else if (unit.getStatus() == 2) {

                // last_status is parsed as an integer. A value of 80 or 16 shows the to-judge
                // label, and anything else, or an empty value, shows exam end.
                if(!TextUtils.isEmpty(extraData.getData().getLastStatus())
                        && (Integer.valueOf(extraData.getData().getLastStatus()) == 80
                        || Integer.valueOf(extraData.getData().getLastStatus()) == 16)){
                    builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_to_judge, R.color.ele_vt_gray999));
                }else{
                    builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_exam_end, R.color.ele_vt_gray999));
                }

                setBuilderTime(context, builder, R.string.ele_lc_end_time, extraData.getSecondData().getEndTime());
            } else if (unit.getStatus() == 3) {
                // Pending audit is shown with the begin time, the same as status 0.
                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_pending_audit, R.color.ele_vt_orange));

                setBuilderTime(context, builder, R.string.ele_lc_begin_time, extraData.getSecondData().getBeginTime());
            } else if (unit.getStatus() == 1) {
                // With status 1 and a last_status present, the parsed value selects both the label
                // and whether the begin or end time is shown. Values matching no case reach
                // default and leave both unset.
                if (!isEmpty(extraData.getData().getLastStatus())) {
                    switch (Integer.valueOf(extraData.getData().getLastStatus())) {
                        case 0:
                            builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_exam_disable, R.color.ele_vt_gray999));
                            // 考试结束时间
                            setBuilderTime(context, builder, R.string.ele_lc_end_time, extraData.getSecondData().getEndTime());
                            break;
                        case 1:
                            builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_ready_to_start, R.color.ele_vt_gray999));
                            // 考试开始时间
                            setBuilderTime(context, builder, R.string.ele_lc_begin_time, extraData.getSecondData().getBeginTime());
                            break;

                        case -128:
                            // This case clears the status label yet still shows the begin time.
                            builder.setStatus("");
                            // 考试开始时间
                            setBuilderTime(context, builder, R.string.ele_lc_begin_time, extraData.getSecondData().getBeginTime());
                            break;

                        case 4:
                        case -1:
                            builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_start_exam, R.color.ele_vt_primary));
                            // 考试结束时间
                            if (!TextUtils.isEmpty(extraData.getSecondData().getEndTime())) {
                                setBuilderTime(context, builder, R.string.ele_lc_end_time, extraData.getSecondData().getEndTime());
                            }
                            break;

                        case 8:
                        case 112:
                            builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_continue_exam, R.color.ele_vt_primary));
                            // 考试结束时间
                            setBuilderTime(context, builder, R.string.ele_lc_end_time, extraData.getSecondData().getEndTime());
                            break;

                        case 64:
                            builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_exam_end, R.color.ele_vt_gray999));
                            // 考试结束时间
                            setBuilderTime(context, builder, R.string.ele_lc_end_time, extraData.getSecondData().getEndTime());
                            break;

                        case 32:
                            // A retry label needs a remaining chance above zero. For example, "2"
                            // gives exam again, while "0" or an empty value gives run out.
                            if (!isEmpty(extraData.getData().getRemainChance()) && Integer.valueOf(extraData.getData().getRemainChance()) > 0) {
                                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_exam_again, R.color.ele_vt_primary));
                            } else {
                                builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_run_out, R.color.ele_vt_gray999));
                            }

                            if (!isEmpty(extraData.getData().getBestScores()) && !isEmpty(extraData.getData().getBestScores())
                                    && !isEmpty(extraData.getSecondData().getPassScore())) {
                                // Compares best score with pass score as floats. For example, 59.5
                                // against 60 gives the red not-pass text. This replaces any score
                                // set earlier from pass_status.
                                if (Float.valueOf(extraData.getData().getBestScores())
                                        >= Float.valueOf(extraData.getSecondData().getPassScore())) {
                                    builder.setScore(TextStyleUtils.getColorfulText(context, R.string.ele_lc_exam_pass_score, R.color.ele_vt_green,
                                            extraData.getData().getBestScores()));
                                } else {
                                    builder.setScore(TextStyleUtils.getColorfulText(context, R.string.ele_lc_exam_not_pass_score, R.color.ele_vt_red,
                                            extraData.getData().getBestScores()));
                                }
                            }

                            // 考试结束时间
                            setBuilderTime(context, builder, R.string.ele_lc_end_time, extraData.getSecondData().getEndTime());
                            break;

                        case 16:
                        case 80:
                        case 101:
                            // last_status 16, 80 and 101 all show the to-judge label with the end
                            // time.
                            builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_to_judge, R.color.ele_vt_gray999));
                            // 考试结束时间
                            setBuilderTime(context, builder, R.string.ele_lc_end_time, extraData.getSecondData().getEndTime());
                            break;

                        default:

                            break;

                    }
                } else {
                    // With no last_status, the learning label and end time are shown first. The
                    // label is then replaced by the disabled label only when the exam's enabled
                    // value is exactly "false".
                    builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_learning, R.color.ele_vt_primary));
                    // 考试结束时间
                    setBuilderTime(context, builder, R.string.ele_lc_end_time, extraData.getSecondData().getEndTime());

                    if (!isEmpty(extraData.getSecondData().getEnabled())){
                        if("false".equals(extraData.getSecondData().getEnabled())){
                            builder.setStatus(TextStyleUtils.getColorfulText(context, R.string.ele_lc_op_exam_disable, R.color.ele_vt_gray999));
                        }
                    }
                }
            }
        }

        // The first command always handles item click. Long click takes the last entry, so a
        // two-entry list uses index 1 and a one-entry list gets no long-click command.
        if (unit.getCmd() != null && unit.getCmd().size() >= 1) {
            builder.setItemClickCmd(unit.getCmd().get(0));
        }

        if (unit.getCmd() != null && unit.getCmd().size() >= 2) {
            builder.setItemLongClickCmd(unit.getCmd().get(unit.getCmd().size() - 1));
        }
        builder.setShouldSwitchProject(unit.isShouldSwitchProject());
        builder.setmProjectId(unit.getmProjectId());
        return builder.create();
    }

    /**
     * Skips empty times and otherwise formats the time through TimeUtils.formatToYMDHM into the
     * given string resource. It always writes the builder's end-time slot, so begin-time labels
     * land there too, and a later call replaces an earlier one.
     */
    void setBuilderTime(Context context, TempDModel.Builder builder, int formatId, String time) {
        if (!isEmpty(time)) {
            builder.setEndTime(context.getString(formatId, TimeUtils.formatToYMDHM(time)));
        }
    }

    /**
     * Jackson maps the snake_case JSON keys onto String fields. genViewModel parses remain_chance
     * and last_status as integers and best_scores as a float. Each setter returns this for
     * chaining.
     */
    public static class ExtraData implements Serializable {
        @JsonProperty("pass_status")
        private String passStatus;
        @JsonProperty("remain_chance")
        private String remainChance;
        @JsonProperty("best_scores")
        private String bestScores;
        @JsonProperty("last_status")
        private String lastStatus;

        public String getPassStatus() {
            return passStatus;
        }

        public ExtraData setPassStatus(String passStatus) {
            this.passStatus = passStatus;
            return this;
        }

        public String getRemainChance() {
            return remainChance;
        }

        public ExtraData setRemainChance(String remainChance) {
            this.remainChance = remainChance;
            return this;
        }

        public String getBestScores() {
            return bestScores;
        }

        public ExtraData setBestScores(String bestScores) {
            this.bestScores = bestScores;
            return this;
        }

        public String getLastStatus() {
            return lastStatus;
        }

        public ExtraData setLastStatus(String lastStatus) {
            this.lastStatus = lastStatus;
            return this;
        }
    }


}
