/*
 * Builds the card for a VR course on top of the course extra, reusing the parent's constructors,
 * JSON parsing and tag lookup. bind stores the extra on the unit, and genViewModel reads it back
 * to build a task-mode TempAModel that counts earned stars against the number of VR items. Every
 * status label here uses orange text, with no new-UI styling.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.learning.card.R;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.util.TextStyleUtils;
import com.nd.sdp.android.view.template.vm.TempAModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

public class MyVrCourseUnitExtra extends MyCourseUnitExtra {

    public MyVrCourseUnitExtra(String personDataJson, String unitJson) {
        super(personDataJson, unitJson);
    }

    public MyVrCourseUnitExtra(MyCourseUnitExtra.ExtraData personData, CourseUnitExtra.ExtraData unitData) {
        super(personData, unitData);
    }

    public static MyVrCourseUnitExtra bind(LearningUnit unit) {
        // Index 0 of the unit's extra list is the person JSON and index 1 the unit JSON, so both
        // entries must exist.
        MyVrCourseUnitExtra extra = new MyVrCourseUnitExtra(unit.getExtra().get(0), unit.getExtra().get(1));
        unit.setExtraData(extra);
        return extra;
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        // The cast relies on bind having stored this class on the unit.
        MyVrCourseUnitExtra extra = (MyVrCourseUnitExtra) unit.getExtraData();

        TempAModel.Builder builder = new TempAModel.Builder()
                .setTitle(unit.getTitle())
                .setCover(unit.getCover())
                .addTag(getTag(context, unit));

        CharSequence status = "";

        builder.setProgress(unit.getProgress());
        // Only pass "1", not-passed "-1" and status 2 get a label; every other status, including 0
        // and 3, falls into the in-progress layout below.
        if (!isEmpty(extra.getData().getPassStatus()) && extra.getData().getPassStatus().equals("1")) {
            //通过
            status = TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_pass, R.color.ele_vt_orange);
        } else if (!isEmpty(extra.getData().getPassStatus()) && extra.getData().getPassStatus().equals("-1")) {
            //不通过
            status = TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_not_pass, R.color.ele_vt_orange);
        } else if (unit.getStatus() == 2) {
            //学习完成
            status = TextStyleUtils.getColorfulText(context, R.string.ele_lc_status_finished, R.color.ele_vt_orange);
        }
        builder.setStatus(status);
        // The empty label alone selects the in-progress layout: star count with average score and
        // a start or continue action; labeled units show the VR item count instead.
        if (TextUtils.isEmpty(status)) {
            //学习中
            builder.setDescBottom(context.getString(R.string.ele_lc_study_have_period_2, extra.getData().getEffectiveStar(), extra.getData().getAvgScore()));
            builder.setAction(context.getString(isEmpty(extra.getData().getLastStudyResourceId()) ? R.string.ele_lc_start : R.string.ele_lc_continue));
        } else {
            builder.setDescBottom(context.getString(R.string.ele_lc_study_period_2, extra.getSecondData().getVrCount()));
        }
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

        // Task mode shows completed over total; for example, 3 effective stars and a VR count of 5
        // give 3 of 5.
        builder.setTaskMode(true).setCompletedTask(Integer.valueOf(extra.getData().getEffectiveStar())).setTotalTask(Integer.valueOf(extra.getSecondData().getVrCount()));
        builder.setShouldSwitchProject(unit.isShouldSwitchProject());
        builder.setProjectId(unit.getmProjectId());
        return builder.createTempAModel();
    }


}
