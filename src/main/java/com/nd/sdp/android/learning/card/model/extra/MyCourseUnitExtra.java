/*
 * Builds the list card for a course unit from two JSON extras attached to a LearningUnit. bind
 * creates the extra from the unit's first two extra strings, copies the unit's new-UI flag onto it
 * and stores it back on the unit. genViewType and genViewModel then read that flag, and
 * genViewModel also reads the stored extra back through unit.getExtraData(), so bind must run
 * before either of them. genViewModel fills a TempAModel builder with the title, cover, tag (from
 * getTag), required marker, a status label, a bottom description, an action label and click
 * commands. The nested ExtraData is the Jackson-mapped shape of the first JSON object.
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
import com.nd.sdp.android.view.template.view.TempAViewBuilder;
import com.nd.sdp.android.view.template.view.TempEViewBuilder;
import com.nd.sdp.android.view.template.vm.TempAModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.io.Serializable;

/**
 * The first type argument is this file's own ExtraData (pass status, last study resource, finished
 * count). The second, CourseUnitExtra.ExtraData, supplies the period, display type, required flag,
 * effective resource count and business type read below.
 */
public class MyCourseUnitExtra extends LearningJsonExtra<MyCourseUnitExtra.ExtraData, CourseUnitExtra.ExtraData> {

    /**
     * Defaults to false and is changed only through setNewUi. It picks template E over A and
     * switches status labels from orange text to background-coloured text.
     */
    private boolean isNewUi;

    public MyCourseUnitExtra(String extraDataJson, String extraSecondDataJson) {
        super(extraDataJson, extraSecondDataJson);
    }

    /**
     * Takes already-built data objects, so no JSON string is involved.
     */
    public MyCourseUnitExtra(ExtraData data, CourseUnitExtra.ExtraData extraData) {
        super(data, extraData);
    }

    /**
     * Needs getExtra() to hold at least two entries: index 0 is the course's own data and index 1
     * the second data. Storing the extra on the unit is what lets genViewModel and getTag find it
     * later through unit.getExtraData().
     */
    public static MyCourseUnitExtra bind(LearningUnit unit) {
        MyCourseUnitExtra extra = new MyCourseUnitExtra(unit.getExtra().get(0), unit.getExtra().get(1));
        extra.setNewUi(unit.isNewUi());
        unit.setExtraData(extra);
        return extra;
    }

    public void setNewUi(boolean newUi) {
        isNewUi = newUi;
    }

    @Override
    protected int genViewType() {
        // Both view types are fed by the TempAModel that genViewModel returns. Only the template
        // chosen to draw it changes.
        if (isNewUi) {
            return TempEViewBuilder.VIEW_TYPE_TEMP_E;
        }
        return TempAViewBuilder.VIEW_TYPE_TEMP_A;
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        // The cast relies on bind having stored a MyCourseUnitExtra on this unit.
        MyCourseUnitExtra extraData = (MyCourseUnitExtra) unit.getExtraData();

        TempAModel.Builder builder = new TempAModel.Builder();
        builder.setTitle(unit.getTitle()).setCover(unit.getCover()).addTag(getTag(context, unit));

        // The top-right marker shows only when second data exists and marks the course as
        // required. Missing second data hides it.
        if (extraData.getSecondData() != null) {
            builder.setTopRightVisible(extraData.getSecondData().isRequired());
        } else {
            builder.setTopRightVisible(false);
        }
        builder.setTopRightText(unit.getTopRightText());
        builder.setTagBgInvisible(unit.isTagBgInvisible());
        builder.setProgress(unit.getProgress());

        CharSequence t;
        // The status label is chosen by priority: pass_status "1", then pass_status "-1", then
        // unit status 2, then unit status 3, and otherwise an empty string. For example,
        // pass_status "0" with status 2 gives the finished label. The old UI always uses orange
        // text, while the new UI uses a background colour that varies by case.
        if (!isEmpty(extraData.getData().getPassStatus()) &&
                extraData.getData().getPassStatus().equals("1")) {
            if (isNewUi) {
                t = TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_pass, R.color.ele_vt_color20);
            } else {
                t = TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_pass, R.color.ele_vt_orange);
            }
        } else if (!isEmpty(extraData.getData().getPassStatus()) &&
                extraData.getData().getPassStatus().equals("-1")) {
            if (isNewUi) {
                t = TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_not_pass, R.color.ele_vt_color16);
            } else {
                t = TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_not_pass, R.color.ele_vt_orange);
            }
        } else {
            if (unit.getStatus() == 2) {
                if (isNewUi) {
                    t = TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_finished, R.color.ele_vt_color20);
                } else {
                    t = TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_finished, R.color.ele_vt_orange);
                }
            } else if (unit.getStatus() == 3) {
                if (isNewUi) {
                    t = TextStyleUtils.getBackgroundColorfulText(context, R.string.ele_lc_status_pending_audit, R.color.ele_vt_color5);
                } else {
                    t = TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_pending_audit, R.color.ele_vt_orange);
                }
            } else {
                // An empty label here is what lets the progress branch below run.
                t = "";
            }
        }
        builder.setStatus(t);

        // The progress branch runs only when the unit status is nonzero and no status label was
        // chosen, for example status 1 with no pass_status. It shows how far the learner has come
        // and sets a start or continue action. Every other case falls to the totals branch, which
        // sets no action.
        if (unit.getStatus() != 0 && TextUtils.isEmpty(t)) {

            String desc = "";

            // periodDisplayType 0 shows hours had against total period, 1 shows the progress
            // percent and 2 shows finished against effective resources. Any other value, or
            // missing second data, leaves the text empty.
            if (extraData.getSecondData() == null) {
                desc = "";
            } else if (extraData.getSecondData().getPeriodDisplayType() == 0) {
                desc = context.getString(R.string.ele_lc_study_have_period, CommonUtil.formatDecimal(unit.getHadPeriod()),
                        CommonUtil.formatDecimal(extraData.getSecondData().getPeriod()));
            } else if (extraData.getSecondData().getPeriodDisplayType() == 1) {
                desc = context.getString(R.string.ele_lc_percent_symbol_tip, unit.getProgress());
            } else if (extraData.getSecondData().getPeriodDisplayType() == 2) {
                desc = context.getString(R.string.ele_lc_study_have_resource,
                        CommonUtil.formatDecimal(extraData.getData().getFinishResourceCount()),
                        CommonUtil.formatDecimal(extraData.getSecondData().getEffectiveResourceCount()));
            }

            builder.setDescBottom(desc);


            // With no last studied resource id the action reads start, otherwise continue.
            String str = TextUtils.isEmpty(extraData.getData().getLastStudyResourceId())
                    ? context.getString(R.string.ele_lc_start) : context.getString(R.string.ele_lc_continue);

            builder.setAction(str);

        } else {
            if (extraData.getSecondData() != null) {
                builder.setDescBottom(context.getString(R.string.ele_lc_study_period, CommonUtil.formatDecimal(extraData.getSecondData().getPeriod())));
            }
            String desc = "";

            // Uses the same display-type switch as above but shows only totals: the total period,
            // the percent without the tip wording, or the total effective resources.
            if (extraData.getSecondData() == null) {
                desc = "";
            } else if (extraData.getSecondData().getPeriodDisplayType() == 0) {
                desc = context.getString(R.string.ele_lc_study_period, CommonUtil.formatDecimal(extraData.getSecondData().getPeriod()));
            } else if (extraData.getSecondData().getPeriodDisplayType() == 1) {
                desc = context.getString(R.string.ele_lc_percent_symbol, unit.getProgress());
            } else if (extraData.getSecondData().getPeriodDisplayType() == 2) {
                desc = context.getString(R.string.ele_lc_study_total_resources, CommonUtil.formatDecimal(extraData.getSecondData().getEffectiveResourceCount()));
            }

            builder.setDescBottom(desc);
        }

        // Commands are matched by position: 0 is item click, 1 is continue click and 2 is long
        // click. A shorter list leaves the later handlers unset, and entries past index 2 are
        // ignored.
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
     * A non-empty custom type always wins. For unit type opencourse_2, the business type maps to
     * one of four labels, a missing business type falls back to the teaching-course label and an
     * unknown one gives an empty tag. Every other unit type gets the open-course tag.
     */
    protected String getTag(Context context, LearningUnit unit) {
        MyCourseUnitExtra extraData = (MyCourseUnitExtra) unit.getExtraData();
        if(unit != null && !TextUtils.isEmpty(unit.getCustomType())) {
            return  unit.getCustomType();
        }
        if (unit == null) {
            return "";
        }
        if ("opencourse_2".equals(unit.getUnitType())){
            if (extraData != null && extraData.getSecondData() != null &&
                    !TextUtils.isEmpty(extraData.getSecondData().getBusinessType())) {
                if ("offline_course".equals(extraData.getSecondData().getBusinessType())) {
                    return context.getString(R.string.ele_lc_business_type_offline_course);
                } else if ("teaching_course".equals(extraData.getSecondData().getBusinessType())) {
                    return context.getString(R.string.ele_lc_business_type_teaching_course);
                } else if ("exercise_course".equals(extraData.getSecondData().getBusinessType())) {
                    return context.getString(R.string.ele_lc_business_type_exercise_course);
                } else if ("live_course".equals(extraData.getSecondData().getBusinessType())) {
                    return context.getString(R.string.ele_lc_business_type_live_course);
                } else {
                    return "";
                }
            } else {
                return context.getString(R.string.ele_lc_business_type_teaching_course);
            }
        } else {
            return context.getString(R.string.ele_lc_tag_open_course);
        }
    }

    /**
     * Jackson maps the snake_case JSON keys onto these fields. Every value, counts included, is
     * kept as a String, and each setter returns this so calls can be chained.
     */
    public static class ExtraData implements Serializable {
        @JsonProperty("effective_star")
        private String effectiveStar;
        @JsonProperty("pass_status")
        private String passStatus;
        @JsonProperty("last_study_resource_type")
        private String lastStudyResourceType;
        @JsonProperty("last_study_resource_id")
        private String lastStudyResourceId;
        /**
         * Stored as text and passed straight to CommonUtil.formatDecimal when the
         * resource-progress description is built.
         */
        @JsonProperty("finish_resource_count")
        private String finishResourceCount;
        @JsonProperty("avg_score")
        private String avgScore;

        public String getLastStudyResourceType() {
            return lastStudyResourceType;
        }

        public ExtraData setLastStudyResourceType(String lastStudyResourceType) {
            this.lastStudyResourceType = lastStudyResourceType;
            return this;
        }

        public String getPassStatus() {
            return passStatus;
        }

        public ExtraData setPassStatus(String passStatus) {
            this.passStatus = passStatus;
            return this;
        }

        public String getFinishResourceCount() {
            return finishResourceCount;
        }

        public ExtraData setFinishResourceCount(String finishResourceCount) {
            this.finishResourceCount = finishResourceCount;
            return this;
        }

        public String getLastStudyResourceId() {
            return lastStudyResourceId;
        }

        public ExtraData setLastStudyResourceId(String lastStudyResourceId) {
            this.lastStudyResourceId = lastStudyResourceId;
            return this;
        }

        public String getEffectiveStar() {
            return effectiveStar;
        }

        public ExtraData setEffectiveStar(String effectiveStar) {
            this.effectiveStar = effectiveStar;
            return this;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public ExtraData setAvgScore(String avgScore) {
            this.avgScore = avgScore;
            return this;
        }
    }
}
