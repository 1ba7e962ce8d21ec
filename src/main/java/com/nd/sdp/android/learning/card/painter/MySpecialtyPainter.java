/*
 * Serves two type ids, "auxo-specialty" and "plan", both through MySpecialtyUnitExtra. That extra
 * is bound to a unit lacking one and then yields the view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.MySpecialtyUnitExtra;

import java.util.Arrays;
import java.util.List;

public class MySpecialtyPainter implements ICardPainter {

    public static final String TYPE_ID = "auxo-specialty";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID, "plan");
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // An extra already present is kept, so units of either id are bound only when empty.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = MySpecialtyUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
