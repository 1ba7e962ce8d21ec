package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;

import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.util.TimeUtils;
import com.nd.sdp.android.view.template.view.MyMoocGradecourseViewBuilder;
import com.nd.sdp.android.view.template.vm.MyMoocGradecourseModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

/**
 * A MOOC grade course on "my learning": its specialty, grade, score and times.
 */
public class MyMoocGradecourseUnitExtra extends LearningJsonExtra<MoocGradecourseUnitExtra.ExtraData, Void> {

    public MyMoocGradecourseUnitExtra(String jsonStr) {
        super(jsonStr);
    }

    public MyMoocGradecourseUnitExtra(MoocGradecourseUnitExtra.ExtraData data) {
        super(data);
    }

    public static MyMoocGradecourseUnitExtra bind(LearningUnit unit) {
        MyMoocGradecourseUnitExtra extra = new MyMoocGradecourseUnitExtra(unit.getExtra() == null || unit.getExtra().isEmpty()
                ? null : unit.getExtra().get(0));
        unit.setExtraData(extra);
        return extra;
    }

    @Override
    protected int genViewType() {
        return MyMoocGradecourseViewBuilder.VIEW_TYPE_MY_MOOC_GRADER_COURSE;
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        MyMoocGradecourseModel.Builder builder = new MyMoocGradecourseModel.Builder();
        builder.setTitle(unit.getTitle());
        builder.setCover(unit.getCover());
        builder.setDescription(unit.getDescription());
        MoocGradecourseUnitExtra.ExtraData data = getData();
        if (data != null) {
            builder.setSpecName(data.getSpecName());
            builder.setGrade(data.getGrade());
            builder.setTotalCourseScore(data.getTotalCourseScore());
            builder.setOptional(data.getIsOptional());
        }
        if (!isEmpty(unit.getBeginTime())) {
            builder.setStartTime(TimeUtils.formatToYMDHM(unit.getBeginTime()));
        }
        if (!isEmpty(unit.getEndTime())) {
            builder.setEndTime(TimeUtils.formatToYMDHM(unit.getEndTime()));
        }
        if (unit.getCmd() != null && unit.getCmd().size() >= 1) {
            builder.setItemClickCmd(unit.getCmd().get(0));
        }
        builder.setShouldSwitchProject(unit.isShouldSwitchProject());
        builder.setmProjectId(unit.getmProjectId());
        return builder.createMyMoocGradecourseModel();
    }
}
