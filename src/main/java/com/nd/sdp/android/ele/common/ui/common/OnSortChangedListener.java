package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.android.ele.common.ui.sort.view.AbsSortView;

/**
 * 排序变化的回调
 */
public interface OnSortChangedListener {
    /**
     * @param isSelfTriggered 是否由排序控件自己触发
     */
    void onSortChanged(AbsSortView sortView, SortResult result, boolean isSelfTriggered);
}
