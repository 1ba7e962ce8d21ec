/*
 * Builds the list-card view model for a training unit from the learner's progress JSON, read
 * through getData(), and the unit's JSON, read through getSecondData(), which carries totals and a
 * period display type. bind must run first: it creates the extra, copies the unit's new-UI flag
 * and stores the extra on the unit, where genViewModel reads it back. genViewModel picks a status
 * label, then fills the bottom description through one of two helpers, one for studying units and
 * one showing only totals, both switching on the period display type.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.learning.card.R;
import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.util.CommonUtil;
import com.nd.sdp.android.learning.card.util.TextStyleUtils;
import com.nd.sdp.android.learning.card.util.TimeUtils;
import com.nd.sdp.android.view.template.view.TempAViewBuilder;
import com.nd.sdp.android.view.template.view.TempEViewBuilder;
import com.nd.sdp.android.view.template.vm.TempAModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.io.Serializable;

public class MyTrainUnitExtra extends LearningJsonExtra<MyTrainUnitExtra.ExtraData, TrainUnitExtra.ExtraData> {

    /**
     * Stays false unless bind copies the unit's flag, which leaves directly constructed instances
     * on template A and orange status text.
     */
    private boolean isNewUi;

    public MyTrainUnitExtra(String personDataJson, String unitJson) {
        super(personDataJson, new String[]{unitJson});
    }

    public MyTrainUnitExtra(MyTrainUnitExtra.ExtraData personData, TrainUnitExtra.ExtraData unitData) {
        super(personData, new TrainUnitExtra.ExtraData[]{unitData});
    }

    public static MyTrainUnitExtra bind(LearningUnit unit) {
        // Index 0 of the unit's extra list is the person JSON and index 1 the unit JSON, so at
        // least two entries are needed.
        MyTrainUnitExtra extraData = new MyTrainUnitExtra(unit.getExtra().get(0), unit.getExtra().get(1));
        extraData.setNewUi(unit.isNewUi());
        unit.setExtraData(extraData);
        return extraData;
    }

    private void setNewUi(boolean isNewUi) {
        this.isNewUi = isNewUi;
    }

    @Override
    protected int genViewType() {
        // The flag chooses the template, but genViewModel builds a TempAModel in both cases.
        if (isNewUi) {
            return TempEViewBuilder.VIEW_TYPE_TEMP_E;
        } else {
            return TempAViewBuilder.VIEW_TYPE_TEMP_A;
        }
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        // The cast relies on bind having stored an instance of this class on the unit.
        MyTrainUnitExtra extra = (MyTrainUnitExtra) unit.getExtraData();

        TempAModel.Builder builder = new TempAModel.Builder()
                .setTitle(unit.getTitle())
                .setCover(unit.getCover())
                .addTag(context.getString(R.string.ele_lc_tag_auxo_train));
        // Progress comes straight from the unit here rather than being computed from the JSON.
        builder.setProgress(unit.getProgress());

        // Label priority: pass status "1", then "-1", then unit status 2, then 3; each labeled
        // state shows only totals in its description.
        if (!isEmpty(extra.getData().getPassStatus()) && extra.getData().getPassStatus().equals("1")) {//通过
            builder.setStatus(isNewUi ? TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_pass, R.color.ele_vt_color20)
                    : TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_pass, R.color.ele_vt_orange));
            builder.setDescBottom(getDescBottomOfFinish(extra, context, unit));
        } else if (!isEmpty(extra.getData().getPassStatus()) && extra.getData().getPassStatus().equals("-1")) { //不通过
            builder.setStatus(isNewUi ? TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_not_pass, R.color.ele_vt_color16)
                    : TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_not_pass, R.color.ele_vt_orange));
            builder.setDescBottom(getDescBottomOfFinish(extra, context, unit));
        } else if (unit.getStatus() == 2) { //学习完成
            builder.setStatus(isNewUi ? TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_finished, R.color.ele_vt_color20)
                    : TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_finished, R.color.ele_vt_orange));
            builder.setDescBottom(getDescBottomOfFinish(extra, context, unit));
        } else if (unit.getStatus() == 3) {//待审核
            builder.setStatus(isNewUi ? TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_pending_audit, R.color.ele_vt_color5)
                    : TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_pending_audit, R.color.ele_vt_orange));
            builder.setDescBottom(getDescBottomOfFinish(extra, context, unit));
        } else {
            // Unlabeled units split on status: 0 shows totals plus, in the new UI, the begin time;
            // any other status counts as studying, with the last course and a start or continue
            // action.
            if (unit.getStatus() == 0) {
                builder.setDescBottom(getDescBottomOfFinish(extra, context, unit));
                if (isNewUi && !TextUtils.isEmpty(unit.getBeginTime())) {
                    builder.setActionTitle(String.format(context.getString(R.string.ele_lc_begin_time), TimeUtils.formatToYMDHM(unit.getBeginTime())));
                }
            } else {                                        //学习中
                builder.setDescBottom(getDescBottomOfStudying(context, unit, extra));
                if (!isEmpty(extra.getData().getLastStudyCourseName())) {
                    builder.setActionTitle(context.getString(R.string.ele_lc_last_study, extra.getData().getLastStudyCourseName()));
                }
                builder.setAction(context.getString(isEmpty(extra.getData().getLastStudyResourceId()) ? R.string.ele_lc_start : R.string.ele_lc_continue));
            }
        }

        // Commands are positional: index 0 item click, 1 continue button, 2 long click; missing
        // entries leave those handlers unset.
        if (unit.getCmd() != null) {
            if (unit.getCmd().size() >= 1) {
                builder.setItemClickCmd(unit.getCmd().get(0));
            }
            if (unit.getCmd().size() >= 2) {
                builder.setContinueClickCmd(unit.getCmd().get(1));
            }

            if (unit.getCmd().size() >= 3) {
                builder.setItemLongClickCmd(unit.getCmd().get(2));
            }
        }

        builder.setShouldSwitchProject(unit.isShouldSwitchProject());
        builder.setProjectId(unit.getmProjectId());
        return builder.createTempAModel();
    }


    /**
     * Display type 0 shows had period over total period, 1 the unit's progress in the
     * percent-with-tip string, and 2 finished over effective resource count; any other value gives
     * an empty description. Example: type 2 with 3 finished of 8 effective formats 3 and 8.
     */
    private String getDescBottomOfStudying(Context context, LearningUnit unit, MyTrainUnitExtra extra) {
        return extra.getSecondData().getPeriodDisplayType() == 0 ? context.getString(R.string.ele_lc_study_have_period, CommonUtil.formatDecimal(unit.getHadPeriod()),
                CommonUtil.formatDecimal(extra.getSecondData().getTotalPeriod()))
                : (extra.getSecondData().getPeriodDisplayType() == 1 ? context.getString(R.string.ele_lc_percent_symbol_tip, unit.getProgress()) :
                (extra.getSecondData().getPeriodDisplayType() == 2 ? context.getString(R.string.ele_lc_study_have_resource, CommonUtil.formatDecimal(extra.getData().getFinishResourceCount()),
                        CommonUtil.formatDecimal(extra.getSecondData().getEffectiveResourceCount())) : ""));

    }

    /**
     * Same switch but showing only the target: total period for 0, the progress percent for 1, the
     * effective resource count for 2, empty otherwise. It serves the labeled states and status 0.
     */
    private String getDescBottomOfFinish(MyTrainUnitExtra extra, Context context, LearningUnit unit) {
        return extra.getSecondData().getPeriodDisplayType() == 0 ? context.getString(R.string.ele_lc_study_period,
                CommonUtil.formatDecimal(extra.getSecondData().getTotalPeriod()))
                : (extra.getSecondData().getPeriodDisplayType() == 1 ? context.getString(R.string.ele_lc_percent_symbol, unit.getProgress()) :
                extra.getSecondData().getPeriodDisplayType() == 2 ? context.getString(R.string.ele_lc_study_total_resources, CommonUtil.formatDecimal(extra.getSecondData().getEffectiveResourceCount())) : "");

    }


    /**
     * Person-side JSON mapped by Jackson; unlike the specialty variant it also carries
     * finish_resource_count, which display type 2 reads while studying.
     */
    public static class ExtraData implements Serializable {

        /**
         * pass_status : 0
         * last_study_resource_id :
         * last_study_course_id :
         * last_study_course_name :
         * last_study_resource_type :
         */
        @JsonProperty("pass_status")
        private String passStatus;
        @JsonProperty("last_study_resource_id")
        private String lastStudyResourceId;
        @JsonProperty("last_study_course_id")
        private String lastStudyCourseId;
        @JsonProperty("last_study_course_name")
        private String lastStudyCourseName;
        @JsonProperty("last_study_resource_type")
        private String lastStudyResourceType;
        @JsonProperty("finish_resource_count")
        private String finishResourceCount;

        public String getLastStudyCourseName() {
            return lastStudyCourseName;
        }

        public MyTrainUnitExtra.ExtraData setLastStudyCourseName(String lastStudyCourseName) {
            this.lastStudyCourseName = lastStudyCourseName;
            return this;
        }

        public String getLastStudyResourceType() {
            return lastStudyResourceType;
        }

        public MyTrainUnitExtra.ExtraData setLastStudyResourceType(String lastStudyResourceType) {
            this.lastStudyResourceType = lastStudyResourceType;
            return this;
        }

        public String getPassStatus() {
            return passStatus;
        }

        public MyTrainUnitExtra.ExtraData setPassStatus(String passStatus) {
            this.passStatus = passStatus;
            return this;
        }

        public String getLastStudyCourseId() {
            return lastStudyCourseId;
        }

        public MyTrainUnitExtra.ExtraData setLastStudyCourseId(String lastStudyCourseId) {
            this.lastStudyCourseId = lastStudyCourseId;
            return this;
        }

        public String getLastStudyResourceId() {
            return lastStudyResourceId;
        }

        public MyTrainUnitExtra.ExtraData setLastStudyResourceId(String lastStudyResourceId) {
            this.lastStudyResourceId = lastStudyResourceId;
            return this;
        }

        public String getFinishResourceCount() {
            return finishResourceCount;
        }

        /**
         * Unlike the other setters this one returns nothing, so it cannot be chained.
         */
        public void setFinishResourceCount(String finishResourceCount) {
            this.finishResourceCount = finishResourceCount;
        }
    }
}
