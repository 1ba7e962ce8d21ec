/*
 * Ruler condition whose subtitle and result are always null and whose filter type is 1, the same
 * number RangeFilterCondition reports.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;

public class RulerFilterCondition extends AbsFilterCondition {

    @Override
    public String getSubTitle(Context context) {
        return null;
    }

    @Override
    public SingleFilterResult getResult() {
        return null;
    }

    @Override
    public int getFilterType() {
        return 1;
    }
}
