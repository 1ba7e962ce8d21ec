/*
 * Serves units of type "exam_painter". An ExamUnitExtra is bound to a unit that has no extra, and
 * the bound extra supplies the view type.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.ILearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.ExamUnitExtra;

import java.util.Arrays;
import java.util.List;

public class ExamPainter implements ICardPainter{
    public static final String TYPE_ID = "exam_painter";

    @Override
    public List<String> getTypeId() {
        return Arrays.asList(TYPE_ID);
    }

    @Override
    public int getViewType(LearningUnit unit) {
        // A unit that already carries an extra skips binding and keeps that extra, whatever its
        // class.
        ILearningExtra unitExtra = unit.getExtraData();
        if (unitExtra == null) {
            unitExtra = ExamUnitExtra.bind(unit);
        }

        return unitExtra.getViewType();
    }
}
