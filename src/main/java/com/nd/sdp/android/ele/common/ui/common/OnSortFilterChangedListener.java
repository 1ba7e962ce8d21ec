package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;

import java.util.List;

/**
 * 排序或筛选结果变化的回调
 */
public interface OnSortFilterChangedListener {
    void onSortFilterChanged(SortResult sortResult, List<SingleFilterResult> filterResult);
}
