/*
 * Routes seven course type ids through one painter. A unit without an extra gets a
 * MyCourseUnitExtra, and the bound extra supplies the view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.MyCourseUnitExtra;

import java.util.Arrays;
import java.util.List;

/**
 * 我的课程
 */
public class MyCoursePainter implements ICardPainter {
    /**
     * The same string is TYPE_ID in MyVrCoursePainter.
     */
    public static final String TYPE_ID = "open-course";
    public static final String COMPATIBLE_TYPE_ID = "auxo-open-course";
    public static final String OPEN_COURSE_2 = "opencourse_2";
    public static final String OFFLINE_COURSE = "offline_course";
    public static final String EXERCISE_COURSE = "exercise_course";
    public static final String LIVE_COURSE = "live_course";
    public static final String TEACHING_COURSE = "teaching_course";


    /**
     * 同时兼容多种课程类型
     */
    @Override
    public List<String> getTypeId() {
        // Each call builds a new fixed-size list of the seven ids. All of them share one binding
        // path in getViewType.
        return Arrays.asList(TYPE_ID, COMPATIBLE_TYPE_ID, OPEN_COURSE_2, OFFLINE_COURSE,
                EXERCISE_COURSE, LIVE_COURSE, TEACHING_COURSE);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // An extra already set on the unit is used unchanged. Binding happens only when it is
        // null.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = MyCourseUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
