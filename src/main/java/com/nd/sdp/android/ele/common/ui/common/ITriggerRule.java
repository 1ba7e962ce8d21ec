package com.nd.sdp.android.ele.common.ui.common;

/**
 * 筛选面板关闭时是否触发筛选结果回调的规则
 */
public interface ITriggerRule {
    /**
     * @param isChanged    结果是否有变化
     * @param isResetClick 是否点击了重置
     * @param isOkClick    是否点击了确定
     * @return 是否触发回调
     */
    boolean triggerOrNot(boolean isChanged, boolean isResetClick, boolean isOkClick);
}
