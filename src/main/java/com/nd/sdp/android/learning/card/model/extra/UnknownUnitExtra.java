/*
 * Fallback extra that parses nothing and renders an UnknownModel built only from the unit's own
 * title, cover and description. No extra data is kept.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;

import com.nd.sdp.android.learning.card.model.LearningExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.view.template.vm.TempViewModel;
import com.nd.sdp.android.view.template.vm.UnknownModel;

public class UnknownUnitExtra extends LearningExtra {

    public static UnknownUnitExtra bind(LearningUnit unit) {
        // Passes a null source and no extra strings, so there is nothing to parse.
        UnknownUnitExtra extra = new UnknownUnitExtra(null);
        unit.setExtraData(extra);
        return extra;
    }

    public UnknownUnitExtra(String source, String... extra) {
        super(source, extra);
    }

    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit unit) {
        return new UnknownModel.Builder()
                .setTitle(unit.getTitle())
                .setCover(unit.getCover())
                .setDescription(unit.getDescription())
                .createUnknownModel();
    }

    @Override
    protected Object parseExtraData(String item, int index) {
        // Every item maps to null, whatever its index.
        return null;
    }
}
