/*
 * Covers twelve exam and exercise type ids with one painter. A unit without an extra gets a
 * MyExamUnitExtra bound, and that extra supplies the view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.MyExamUnitExtra;

import java.util.Arrays;
import java.util.List;

public class MyExamPainter implements ICardPainter{
    public static final String TYPE_ID = "exam";

    @Override
    public List<String> getTypeId() {
        // TYPE_ID is only the first of the twelve ids; the others are literals, so each must match
        // the unit type string exactly.
        return Arrays.asList(TYPE_ID, // 以前的考试
                "standard_exam",// 标准化考试
                "custom_exam",// 自定义考试
                "exercise",
                "competition", // 大赛
                "design_methodology_exam", // 分组考试
                "design_methodology_exercise", // 教学研讨
                "offline_exam", //线下考试
                "online_exam", // 线上考试
                "offline_exercise", // 线下练习
                "ability_exam", //新考试类型兼容
                "level_game"); //新考试类型兼容
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // Only a unit whose extra is null reaches bind. Any existing extra is used as it stands.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = MyExamUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
