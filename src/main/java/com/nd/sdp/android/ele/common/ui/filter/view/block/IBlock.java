package com.nd.sdp.android.ele.common.ui.filter.view.block;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;

/**
 * 筛选面板中的一块筛选条件
 */
public interface IBlock {
    void onBindData(int btnId, AbsFilterCondition data);

    /**
     * @return 是否有变化
     */
    boolean onClickReset();

    /**
     * @return 选择是否合法
     */
    boolean onCheckLegal();

    /**
     * @return 是否有变化
     */
    boolean onClickOK();

    void onDestroy();
}
