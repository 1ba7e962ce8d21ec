/*
 * Serves units of type "auxo-train". A MyTrainUnitExtra is bound to a unit with no extra, and the
 * bound extra decides the view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.MyTrainUnitExtra;

import java.util.Arrays;
import java.util.List;

public class MyTrainPainter implements ICardPainter {
    public static final String TYPE_ID = "auxo-train";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // Skips binding when the unit already carries any extra.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = MyTrainUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
