/*
 * Serves units of type "mooc-exercise". A MyMoocExerciseUnitExtra is bound to a unit with no
 * extra, and the bound extra answers with its view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.MyMoocExerciseUnitExtra;

import java.util.Arrays;
import java.util.List;

public class MyMoocExercisePainter implements ICardPainter {
    public static final String TYPE_ID = "mooc-exercise";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // A unit that already has an extra keeps it, and bind is skipped.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = MyMoocExerciseUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
