/*
 * Serves units of type "business_course". A MyBusinessCourseUnitExtra is bound to any unit without
 * an extra, and that extra returns the view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.MyBusinessCourseUnitExtra;

import java.util.Arrays;
import java.util.List;

public class MyBusinessCoursePainter implements ICardPainter {
    public static final String TYPE_ID = "business_course";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // A non-null extra is kept as is, even one of another class. Only a unit with no extra is
        // bound here.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = MyBusinessCourseUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
