/*
 * Serves units of type "train_painter". TrainUnitExtra.bind parses entry 0 of the unit's extra
 * list when the unit has no extra yet.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.TrainUnitExtra;

import java.util.Arrays;
import java.util.List;

public class TrainPainter implements ICardPainter{
    public static final String TYPE_ID = "train_painter";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // An extra already set is kept, so parsing happens only for a unit whose extra is null.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = TrainUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
