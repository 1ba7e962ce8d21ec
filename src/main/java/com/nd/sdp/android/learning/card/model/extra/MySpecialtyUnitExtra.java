/*
 * Builds the list-card view model for a specialty or training-plan unit from two JSON blobs: the
 * learner's own progress, read through getData(), and the unit's own totals, read through
 * getSecondData(). bind must run first, since it creates the extra, copies the unit's new-UI flag
 * into it and stores it on the unit, where genViewModel reads it back. The flag picks the template
 * view type and the status label styling, while the model built is a TempAModel in both cases.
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

/**
 * The person-side type is the ExtraData below and the unit side comes from SpecialtyUnitExtra,
 * held by the superclass as a one-element array.
 */
public class MySpecialtyUnitExtra extends LearningJsonExtra<MySpecialtyUnitExtra.ExtraData, SpecialtyUnitExtra.ExtraData> {

    /**
     * Stays false unless bind copies the unit's flag, so an instance built directly through a
     * constructor gets template A and plain orange status text.
     */
    private boolean isNewUi;

    public MySpecialtyUnitExtra(String personDataJson, String unitJson) {
        super(personDataJson, new String[]{unitJson});
    }

    public MySpecialtyUnitExtra(MySpecialtyUnitExtra.ExtraData personData, SpecialtyUnitExtra.ExtraData unitData) {
        super(personData, new SpecialtyUnitExtra.ExtraData[]{unitData});
    }

    /**
     * Maps the unit type to its tag label: "auxo-specialty" and "plan" each get a string resource,
     * and any other type yields an empty tag.
     */
    protected String getTag(Context context, String resType) {
        if ("auxo-specialty".equals(resType)) {
            return context.getString(R.string.ele_lc_tag_auxo_specialty);
        } else if ("plan".equals(resType)) {
            return context.getString(R.string.ele_lc_tag_training_plan);
        }
        return "";
    }

    public static MySpecialtyUnitExtra bind(LearningUnit unit) {
        // Index 0 of the unit's extra list is the person JSON and index 1 the unit JSON, so the
        // list needs at least two entries.
        MySpecialtyUnitExtra extraData = new MySpecialtyUnitExtra(unit.getExtra().get(0), unit.getExtra().get(1));
        extraData.setNewUi(unit.isNewUi());
        // Storing the extra on the unit is what lets genViewModel fetch it back by casting
        // unit.getExtraData().
        unit.setExtraData(extraData);
        return extraData;
    }

    private void setNewUi(boolean isNewUi) {
        this.isNewUi = isNewUi;
    }

    @Override
    protected int genViewType() {
        if (isNewUi) {
            return TempEViewBuilder.VIEW_TYPE_TEMP_E;
        } else {
            return TempAViewBuilder.VIEW_TYPE_TEMP_A;
        }
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        // The cast relies on bind having stored an instance of this class on the unit.
        MySpecialtyUnitExtra extra = (MySpecialtyUnitExtra) unit.getExtraData();

        CharSequence status = "";
        TempAModel.Builder builder = new TempAModel.Builder()
                .setTitle(unit.getTitle())
                .setCover(unit.getCover())
                .addTag(getTag(context, unit.getUnitType()));
        // Progress is the had period as a share of the type's target: total course score for
        // specialties and pass score for plans; other types get no progress.
        if ("auxo-specialty".equals(unit.getUnitType())) {
            //专业进度
            if (!isEmpty(extra.getSecondData().getTotalCourseScore()) && !isEmpty(unit.getHadPeriod())) {
                try {
                    // Example: had period "12.5" against a target of "50" gives 12.5 * 100 / 50 =
                    // 25; the int cast drops any fraction, so 33.9 becomes 33.
                    builder.setProgress((int) (Float.valueOf(unit.getHadPeriod()) * 100 / Float.valueOf(extra.getSecondData().getTotalCourseScore())));
                } catch (Exception e) {
                    // A non-numeric value makes Float.valueOf throw; the trace is printed and the
                    // progress is left unset.
                    e.printStackTrace();
                }
            }
        } else if ("plan".equals(unit.getUnitType())) {
            //计划进度
            if (!isEmpty(extra.getSecondData().getPassScore()) && !isEmpty(unit.getHadPeriod())) {
                try {
                    builder.setProgress((int) (Float.valueOf(unit.getHadPeriod()) * 100 / Float.valueOf(extra.getSecondData().getPassScore())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Label priority: pass status "1" beats "-1", which beats unit status 2 and then 3;
        // anything else leaves the label empty. The new UI draws each label on its own background
        // color, the old UI uses orange text.
        if (!isEmpty(extra.getData().getPassStatus()) && extra.getData().getPassStatus().equals("1")) {
            //通过
            status = isNewUi ? TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_pass, R.color.ele_vt_color20)
                    : TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_pass, R.color.ele_vt_orange);
        } else if (!isEmpty(extra.getData().getPassStatus()) && extra.getData().getPassStatus().equals("-1")) {
            //不通过
            status = isNewUi ? TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_not_pass, R.color.ele_vt_color16)
                    : TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_not_pass, R.color.ele_vt_orange);
        } else if (unit.getStatus() == 2) {
            //学习完成
            status = isNewUi ? TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_finished, R.color.ele_vt_color20)
                    : TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_finished, R.color.ele_vt_orange);
        } else if (unit.getStatus() == 3) {
            //待审核
            status = isNewUi ? TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_pending_audit, R.color.ele_vt_color5)
                    : TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_pending_audit, R.color.ele_vt_orange);
        }

        builder.setStatus(status);
        // A nonzero status with no label counts as in progress: studied over target, the last
        // course studied, and a start or continue action. Status 0 or any labeled state shows only
        // the target.
        if (unit.getStatus() != 0 && TextUtils.isEmpty(status)) {
            if ("auxo-specialty".equals(unit.getUnitType())) {
                builder.setDescBottom(context.getString(R.string.ele_lc_study_have_period_3, CommonUtil.formatDecimal(unit.getHadPeriod()),
                        CommonUtil.formatDecimal(extra.getSecondData().getTotalCourseScore())));
            } else if ("plan".equals(unit.getUnitType())) {
                builder.setDescBottom(context.getString(R.string.ele_lc_study_have_period_3, CommonUtil.formatDecimal(unit.getHadPeriod()),
                        CommonUtil.formatDecimal(extra.getSecondData().getPassScore())));
            }

            if (!isEmpty(extra.getData().getLastStudyCourseName())) {
                builder.setActionTitle(context.getString(R.string.ele_lc_last_study, extra.getData().getLastStudyCourseName()));
            }
            // The choice is keyed on the resource id, not the course name, so a course name can
            // appear while the action still reads start.
            builder.setAction(context.getString(isEmpty(extra.getData().getLastStudyResourceId()) ? R.string.ele_lc_start : R.string.ele_lc_continue));
        } else {
            if ("auxo-specialty".equals(unit.getUnitType())) {
                builder.setDescBottom(context.getString(R.string.ele_lc_study_period_3, CommonUtil.formatDecimal(extra.getSecondData().getTotalCourseScore())));
            } else if ("plan".equals(unit.getUnitType())) {
                // Only plans show a begin time, and only in the new UI when the unit has one.
                if (isNewUi && !TextUtils.isEmpty(unit.getBeginTime())) {
                    builder.setActionTitle(String.format(context.getString(R.string.ele_lc_begin_time), TimeUtils.formatToYMDHM(unit.getBeginTime())));
                }
                builder.setDescBottom(context.getString(R.string.ele_lc_study_period_3, CommonUtil.formatDecimal(extra.getSecondData().getPassScore())));
            }
        }

        // Commands are positional: index 0 is the item click, 1 the continue button and 2 the long
        // click; a shorter list leaves the later handlers unset.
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
     * Person-side JSON mapped by Jackson through the snake_case property names; setters return
     * this so calls can be chained.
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

        public String getLastStudyResourceType() {
            return lastStudyResourceType;
        }

        public MySpecialtyUnitExtra.ExtraData setLastStudyResourceType(String lastStudyResourceType) {
            this.lastStudyResourceType = lastStudyResourceType;
            return this;
        }

        public String getPassStatus() {
            return passStatus;
        }

        public MySpecialtyUnitExtra.ExtraData setPassStatus(String passStatus) {
            this.passStatus = passStatus;
            return this;
        }

        public String getLastStudyResourceId() {
            return lastStudyResourceId;
        }

        public MySpecialtyUnitExtra.ExtraData setLastStudyResourceId(String lastStudyResourceId) {
            this.lastStudyResourceId = lastStudyResourceId;
            return this;
        }

        public String getLastStudyCourseId() {
            return lastStudyCourseId;
        }

        public MySpecialtyUnitExtra.ExtraData setLastStudyCourseId(String lastStudyCourseId) {
            this.lastStudyCourseId = lastStudyCourseId;
            return this;
        }

        public String getLastStudyCourseName() {
            return lastStudyCourseName;
        }

        public MySpecialtyUnitExtra.ExtraData setLastStudyCourseName(String lastStudyCourseName) {
            this.lastStudyCourseName = lastStudyCourseName;
            return this;
        }
    }
}
