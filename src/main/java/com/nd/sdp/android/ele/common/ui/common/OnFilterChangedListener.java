package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;

import java.util.List;

/**
 * 筛选结果变化的回调
 */
public interface OnFilterChangedListener {
    void onFilterResultChanged(AbsFilterView filterView, List<SingleFilterResult> result);
}
