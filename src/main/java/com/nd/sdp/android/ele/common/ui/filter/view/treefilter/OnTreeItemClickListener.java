package com.nd.sdp.android.ele.common.ui.filter.view.treefilter;

import android.view.View;

import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;

/**
 * 树形筛选项的点击
 */
public interface OnTreeItemClickListener {
    /**
     * @param isInit 是否为初始化时的选中
     */
    void onItemClick(View view, ConditionTreeNode node, int position, boolean isInit);
}
