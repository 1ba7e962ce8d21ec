package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;

import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.util.TimeUtils;
import com.nd.sdp.android.view.template.view.MyMoocExamExerciseViewBuilder;
import com.nd.sdp.android.view.template.vm.MyMoocExamExerciseModel;
import com.nd.sdp.android.view.template.vm.TempViewModel;

/**
 * A MOOC exercise on "my learning": its subject and times.
 */
public class MyMoocExerciseUnitExtra extends LearningJsonExtra<MoocExerciseUnitExtra.ExtraData, Void> {

    public MyMoocExerciseUnitExtra(String jsonStr) {
        super(jsonStr);
    }

    public MyMoocExerciseUnitExtra(MoocExerciseUnitExtra.ExtraData data) {
        super(data);
    }

    public static MyMoocExerciseUnitExtra bind(LearningUnit unit) {
        MyMoocExerciseUnitExtra extra = new MyMoocExerciseUnitExtra(unit.getExtra() == null || unit.getExtra().isEmpty()
                ? null : unit.getExtra().get(0));
        unit.setExtraData(extra);
        return extra;
    }

    @Override
    protected int genViewType() {
        return MyMoocExamExerciseViewBuilder.VIEW_TYPE_MY_MOOC_EXAM_EXERCISE;
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        MyMoocExamExerciseModel.Builder builder = new MyMoocExamExerciseModel.Builder();
        builder.setTitle(unit.getTitle());
        MoocExerciseUnitExtra.ExtraData data = getData();
        if (data != null) {
            builder.setType(data.getSubjectName());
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
        return builder.create();
    }
}
