/*
 * Callback for a chosen drop-down list node together with an action code.
 */
package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;

/**
 * 下拉列表选择回调
 */
public interface OnDropDownListClickListener {
    void onItemClick(int actionCode, ConditionTreeNode node);
}
