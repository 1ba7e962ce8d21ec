/*
 * Serves units of type "open-course", the same string as MyCoursePainter.TYPE_ID. A
 * MyVrCourseUnitExtra is bound to a unit without an extra.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.MyVrCourseUnitExtra;

import java.util.Arrays;
import java.util.List;

public class MyVrCoursePainter implements ICardPainter {
    public static final String TYPE_ID = "open-course";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // Any existing extra is used unchanged, and only a null one leads to bind.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = MyVrCourseUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
