/*
 * Serves units of type "mooc-gradecourse". A unit with no extra gets a MyMoocGradecourseUnitExtra
 * bound, and that extra supplies the view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.MyMoocGradecourseUnitExtra;

import java.util.Arrays;
import java.util.List;

public class MyMoocGradecoursePainter implements ICardPainter {
    public static final String TYPE_ID = "mooc-gradecourse";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // A non-null extra is reused unchanged. Only a null one leads to bind.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = MyMoocGradecourseUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
