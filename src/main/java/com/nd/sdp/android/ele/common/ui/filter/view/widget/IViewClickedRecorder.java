package com.nd.sdp.android.ele.common.ui.filter.view.widget;

/**
 * 记录当前点击的筛选项
 */
public interface IViewClickedRecorder {
    void setCurrentColorTextView(FilterCheckTextView checkTextView, boolean isNeedCheckEnabledChildCondition);
}
