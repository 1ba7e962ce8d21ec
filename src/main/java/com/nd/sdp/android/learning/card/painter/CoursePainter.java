/*
 * Serves units of type "course_painter". A unit that has no extra yet gets a CourseUnitExtra
 * bound, and the extra then decides the view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.CourseUnitExtra;

import java.util.Arrays;
import java.util.List;

public class CoursePainter implements ICardPainter {
    public static final String TYPE_ID = "course_painter";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // An extra already on the unit is reused as is, whatever its class. Only a null extra
        // leads to bind.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = CourseUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
