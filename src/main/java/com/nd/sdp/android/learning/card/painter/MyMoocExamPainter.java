/*
 * Serves units of type "mooc-exam". It binds a MyMoocExamUnitExtra when the unit has no extra and
 * lets the bound extra return the view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.MyMoocExamUnitExtra;

import java.util.Arrays;
import java.util.List;

public class MyMoocExamPainter implements ICardPainter {
    public static final String TYPE_ID = "mooc-exam";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // Any existing extra wins, whatever its class.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = MyMoocExamUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
